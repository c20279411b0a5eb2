// A stand-in for CrystalRangeSeekbar (com.crystal:crystalrangeseekbar), which no registry serves
// in a form that fits this app. Only the listener the app uses.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
