package cyreza.thaw.others;

/** What a SwipeButton does once it has been swiped across. */
public abstract class SwipeButtonCustomItems {

    /**
     * Called at most once per SwipeButton, on the UI thread, on release past the threshold.
     */
    public abstract void onSwipeConfirm();
}
