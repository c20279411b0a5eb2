/*
 * Saves and reads a signed-in user's values as strings in one private SharedPreferences file named
 * by Const.PREF_NAME. Each put writes one key and calls commit, which saves before returning. Each
 * get returns null when the key is absent. Passwords go through hash first, so only a salted
 * PBKDF2 digest is kept. Logout empties the whole file.
 */
package cyreza.thaw.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PreferenceHelper {

	private SharedPreferences app_prefs;

	/**
	 * Several keys match Const.Params strings: "user_id", "userEmail", "userPass" and "photo".
	 */
	private final String USER_ID = "user_id";
	private final String SESSION_TOKEN = "session_token";
	private final String EMAIL = "userEmail";
	private final String PASSWORD = "userPass";
	private final String MOBILE="mobile_number";
	private final String JOB_ID = "job_id";
	private final String PROFILE_IMG = "photo";
	
	
	public PreferenceHelper(Context context) {
		app_prefs = context.getSharedPreferences(Const.PREF_NAME,
				Context.MODE_PRIVATE);

	}
	
	public void  putUserId(String userId){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(USER_ID, userId);
		edit.commit();
	}
	
	public String getUserId(){
		return app_prefs.getString(USER_ID, null);
	}
	
	public void  putJob_ID(String job_ID){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(JOB_ID, job_ID);
		edit.commit();
	}
	
	public String getJOB_ID(){
		return app_prefs.getString(JOB_ID, null);
	}
	
	public void  putEmail(String email){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(EMAIL,email);
		edit.commit();
	}
	public void  putProfile_Img(String profile_img){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(PROFILE_IMG,profile_img);
		edit.commit();
	}
	
	public String getProfile_Img(){
		return app_prefs.getString(PROFILE_IMG, null);
	}
	

	public String getEmail(){
		return app_prefs.getString(EMAIL, null);
	}
	public void  putMobile(String mobile){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(MOBILE, mobile);
		edit.commit();
	}
	
	public String getMobile(){
		return app_prefs.getString(MOBILE, null);
	}
	

	public void  putSessionToken(String sessionToken){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(SESSION_TOKEN, sessionToken);
		edit.commit();
	}

	public String getSessionToken(){
		return app_prefs.getString(SESSION_TOKEN, null);
	}
	
	/**
	 * Calls password.toCharArray() inside hash, so a null password throws a NullPointerException.
	 */
	public void  putPassword(String password){
		SharedPreferences.Editor edit = app_prefs.edit();
		edit.putString(PASSWORD, hash(password));
		edit.commit();
	}

	/** The salted hash that putPassword keeps, never the password itself. */
	public String getPassword(){
		return app_prefs.getString(PASSWORD, null);
	}

	
	/** A salted PBKDF2 hash of the password, as "salt:hash" in Base64, to be kept in place of the password. */
	public static String hash(String password) {
		try {
			// Drawn afresh on each call. Checking a password later therefore needs the salt taken
			// from before the colon.
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			// Runs 10000 HMAC-SHA1 iterations to derive a 256-bit key, which is 32 bytes.
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			// Base64 without line breaks turns 16 salt bytes into 24 characters and 32 key bytes
			// into 44, so the result is 24 + 1 + 44 = 69 characters.
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Wrapped unchecked so callers need no throws clause. It arises when the algorithm is
			// unavailable or the key spec is rejected.
			throw new IllegalStateException(e);
		}
	}

	public void Logout()
	{ 
		 putUserId(null);
		 putSessionToken(null);
		 putEmail(null);
		 putProfile_Img(null);
		 
		 
   // remove your data from sharedprferances

		app_prefs.edit().clear().commit();
		
	 
	}
	
	
	
}
