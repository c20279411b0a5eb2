/*
 * Reads JSON replies from the server and checks their integer "status" field, where 1 means
 * success. Two checks return only a boolean. parseUserAndStoreToDb also copies the "data" object
 * into a User, hashes its password and saves it through DBHelper. The Activity given at
 * construction supplies the context for the database, the toasts and a PreferenceHelper. Malformed
 * replies are logged and produce false or null.
 */
package cyreza.thaw.parse;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cyreza.thaw.db.DBHelper;
import cyreza.thaw.model.User;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseContent {
	/**
	 * The same "status" key as KEY_SUCCESS, made public for other classes.
	 */
	public static final String KEY_ERR = "status";
	/**
	 * Read with getInt, and 1 counts as success in every check here.
	 */
	private final String KEY_SUCCESS = "status";
	private final String KEY_ERROR_MESSAGES = "error_messages";
	private final String SESSION_TOKEN = "session_token";
	private final String KEY_ERROR = "message";
	
	/**
	 * Key of the object holding the user's fields in a successful reply.
	 */
	private final String KEY_USER_INFO = "data";
	
	private final String LIST = "list";
	private final String JOB_ID = "job_id";
	private final String USER_ID = "user_id";
	private final String YOUR_EMAIL = "your_email";
	private final String JOB_POSITION = "job_position";
	private final String COMP_NAME = "company_name";
	private final String APP_EMAIL = "applicationEmail";
	private final String CONTENT = "content";
	private final String DESCRIPTION = "description";
	private final String JOBTYPE = "job_type";
	private final String LOCATION = "lacation";
	private final String CLOSING_DATE = "closing_date";
	private final String WEBSITE = "website";
	private final String EDUCATION = "education";
	private final String SKILLS = "skills";
	private final String EXP_MIN= "exprince_min";
	private final String EXP_MAX= "exprince_mux";
	private final String EMPLOYMENT_TYPE = "emploment_type";
	private final String PER_HOUR_SALRY = "per_hour_salary";
	private final String MIN_PER_HUR_SALRY = "mini_per_hour_salary";
	private final String MAX_PER_HUR_SALRY = "mux_per_hour_salary";
	private final String INDUSTRY = "industry";
	private final String CHECKDATA ="checkdata";
	private final String APPLY_STATUS_MATCH = "apply_status";
	private final String JOB_ID_MATCH ="job_id";
	private final String DATA_INFO = "datainfo";
	private final String ASSIGN_ID = "id";
	private final String START_DATE = "start_date";
	private final String END_DATE_ASSIGN = "end_date";
	private final String PRICE_ASSIGN = "price";
	private final String SKILLS_ASSIGN ="skill";
	private final String ADDRESS_ASSIGN ="address";
	private final String ASSIGN_SATAUS ="status";
	private final String ACCEPT_STATUS_ASSIGN ="accept_status";
	private final String ASSIGNMENT_NAME ="assignment_name";
	private final String LOCATIONASSIGN ="location";
	
	
	
				
	
	
	String user;
	private PreferenceHelper preferenceHelper;
	private Activity activity;

	public ParseContent(Activity activity) {
		this.activity = activity;
		preferenceHelper = new PreferenceHelper(activity);

	}

	/**
	 * Returns true only when the reply parses, its status is 1 and it has a "data" object. The
	 * data object is fetched only to test that it exists, and getJSONObject throws if "data" is
	 * absent, so the catch returns false.
	 */
	public boolean isSuccessWithStoreId(String response) {
		boolean isSuccess = false;
		if (!TextUtils.isEmpty(response)) {

			try {
				Log.d(this.getClass().getName(), response);
				JSONObject jsonObject = new JSONObject(response);
				System.out.println("JaneRoe" + jsonObject);
				if (jsonObject.getInt(KEY_SUCCESS) == 1) {
					jsonObject.getJSONObject(KEY_USER_INFO);
					
				} else {
					// Any status other than 1 returns false.
					String error = jsonObject.getString(KEY_ERR);
					return isSuccess;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d(this.getClass().getName(),
						"Exception===" + e.getMessage());
				return isSuccess;
			}
			// Reached on status 1 only
			isSuccess = true;
		}
		return isSuccess;

	}

	/**
	 * Runs the status test without requiring "data". For example, {"status":1} gives true,
	 * {"status":0} gives false, and an empty reply, unparseable text or a missing or non-numeric
	 * status all give false.
	 */
	public boolean isSuccess(String response) {

		boolean flag = true;

		if (TextUtils.isEmpty(response))
			flag = false;
		else {

			try {
				JSONObject jsonObject = new JSONObject(response);

				flag = jsonObject.getInt(KEY_SUCCESS) == 1;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
		}
		return flag;

	}

	/**
	 * Returns the stored User on status 1. Otherwise it returns null: after a toast of the reply's
	 * "message" when the status differs, or after logging when parsing fails.
	 */
	public User parseUserAndStoreToDb(String response) {
		User user = null;
		try {

			JSONObject jsonObj = new JSONObject(response);
			if (jsonObj.getInt(KEY_SUCCESS) == 1) {
				JSONObject jObject = jsonObj.getJSONObject(KEY_USER_INFO);

				user = new User();

				// Created before any field is read, and used only once all of them are copied.
				DBHelper dbHelper = new DBHelper(activity);

				user.setUsername(jObject.getString("username"));
				user.setUser_type(jObject.getString("user_type"));
				// hash uses a fresh random salt, so the same server password gives a different
				// stored string each time.
				user.setUserPass(PreferenceHelper.hash(jObject.getString("userPass")));
				user.setUseremail(jObject.getString("userEmail"));
				user.setFirstname(jObject.getString("first_name"));
				user.setLastname(jObject.getString("last_name"));
				user.setContact(jObject.getString("contact_number"));
				user.setPassport(jObject.getString("passport"));
				user.setAddress(jObject.getString("home_address"));
				user.setCity(jObject.getString("city"));
				user.setState(jObject.getString("state"));
				user.setCountry(jObject.getString("country"));
				user.setZipcode(jObject.getString("zipcode"));
				user.setLicence(jObject.getString("license"));
				user.setLongitude(jObject.getString("longitude"));
				user.setLatitude(jObject.getString("latitude"));
				user.setDevice_token(jObject.getString("device_token"));

				// Reached only when every getString above found its key in "data".
				dbHelper.createUser(user);

			} else {
				// If the reply lacks "message", getString throws a JSONException, which is logged
				// below.
				AJUtils.showToast(jsonObj.getString(KEY_ERROR), activity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
		} catch (NullPointerException e) {
			e.printStackTrace();
			Log.d(this.getClass().getName(), "Exception===" + e.getMessage());
		}

		return user;
	}

	

	
}
