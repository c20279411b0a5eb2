/*
 * Holds the app's shared constants: the preferences file name, three distinct int codes, numeric
 * service codes, the names of request and reply fields, and the server endpoint URLs. Only static
 * values live here, and nothing in it runs logic. Several constants are shared with other classes
 * by string value alone. Params.PASSWORD and Params.EMAIL match the keys PreferenceHelper stores
 * and ParseContent reads, and URL is the map key MultiPartRequester takes its target from.
 */
package cyreza.thaw.util;

public class Const {

	/**
	 * PreferenceHelper opens its SharedPreferences file under this name. Changing the value makes
	 * values saved under the old name unreachable.
	 */
	public static String PREF_NAME = "Foody Deal";

	/**
	 * The three values differ, so code comparing against them can tell the three cases apart.
	 */
	public static final int CHOOSE_PHOTO = 112;
	public static final int TAKE_PHOTO = 113;
	public static final int REQUEST_CODE_DOC = 114;

	/**
	 * Plain ints. MultiPartRequester gives its listener back whatever serviceCode it was given, so
	 * a listener can match a result to its request only through values that differ.
	 */
	public class ServiceCode {
		public static final int REGISTER = 1;
		public static final int LOGIN = 2;
		public static final int ALL_DEALS = 3;
		public static final int FORGET_PASSWORD = 5;
	
		public static final int UPDATEPROFILE = 6;
	
		public static final int LATEST = 7;
		public static final int CATEGORY = 8;
		
		public static final int GETTIMEA=9;
		public static final int ORDERHISTORY=10;
		/**
		 * Shares the value 10 with ORDERHISTORY. A result carrying 10 matches both, and Java
		 * rejects the two as case labels in the same switch.
		 */
		public static final int SEARCH=10;
		public static final int PROVIDER_ORDERLIST=11;
		
		
		
		public static final int ADD_SERVICE_LIST = 12;
		public static final int CHECKADD = 13;
		public static final int GET_NOTIFY_DEAL = 14;
		public static final int SERVICE_LIST_PERSON =15  ;
		
		
		public static final int PROVIDERSERVICE_LIST = 16;
		public static final int PROVIDER_CATEGORY = 17;
		public static final int TIME_SLOTS = 18;
		
		
		public static final int UPGRADE = 19;	
		
		public static final int WORKER = 20;	

		public static final int WORKERADD = 21;	
		
		public static final int SUBTYPE = 22;	
		public static final int SUBINVOIC = 23;	
		
		
		public static final int WLOGIN = 24;
		public static final int PLIST = 25 ;
		public static final int Worker_ORDERLIST = 26;
		public static final int CHATLISTT = 27 ;
		public static final int CHATPOST = 28;
		public static final int FORGET = 29;
	}

	

	/**
	 * Field names for requests and replies. Each value must match the server's spelling exactly,
	 * so edits are to the strings, not the constant names.
	 */
	public class Params {
		public static final String ID = "user_id";
		public static final String SEARCH="keyword";
		public static final String USERNAME = "username";
		public static final String USER_TYPE = "user_type";
		public static final String PASSWORD = "userPass";
		public static final String EMAIL = "userEmail";
		/**
		 * The same string as USER_TYPE, so the two are interchangeable.
		 */
		public static final String USERTYPE = "user_type";
		public static final String FIRSTNAME = "first_name";
		public static final String LASTNAME = "last_name";
		public static final String CONTACTNUMBER = "contact_number";
		public static final String USERNUMBER = "usernumber";
		public static final String PASSPORT_PIC = "passport_image_front";
		public static final String PASSPORT_PIC_BACK = "passport_image_back";
		/**
		 * MultiPartRequester sends any "photo" entry as a file, so the value stored under PASSPIC
		 * or PIC must be a file path.
		 */
		public static final String PASSPIC = "photo";
		public static final String ADDRESS = "home_address";
		public static final String CITY = "city";
		public static final String STATE = "state";
		public static final String COUNTRY = "country";
		public static final String ZIPCODE = "zipcode";
		public static final String DEVICE_TOKEN = "device_token";
		public static final String BUSINESS_LICENCE = "businessLicense";
		public static final String LONGITUDE = "longitude";
		public static final String LATITUDE = "latitude";
		public static final String DRIVING_LIC = "license_image_front";
		public static final String DRIVING_LIC_BACK = "license_image_back";
		public static final String LICENCE = "license";
		public static final String PASSPORT = "passport";
		public static final String BUSINESS_LICIENCE_IMAGE = "business_licence_image";
		/**
		 * The same string as PASSPIC.
		 */
		public static final String PIC = "photo";
		public static final String LOGIN_BY = "login_by";
		public static final String USER_DEVICE_ID = "user_device_id";
		public static final String CATEGORY_LIST = "category_list";
		public static final String SUB_CATEGORY_LIST = "sub_category_list";
		public static final String CAETAGORY_NAME= "categoryName";
		public static final String SERVICE_NAME= "serviceName";
		public static final String SELECT_TIME = "select_time";
		public static final String SERVICE_IMAGE = "image";
		public static final String EST_TIME = "time";
		public static final String PROVIDERNAME = "providerName";
		public static final String BD_FROM = "bookingdatefrom";
		public static final String BD_TO   = "bookingdateto";
		public static final String OSTAERT_TIME   = "orderstarttime";
		public static final String OEND_TIME   = "orderendtime";
		public static final String HOME_AVALIBILITY  = "homeserviceavailability";
		public static final String CASTOFA  = "costadults";
		public static final String CASTOFC  = "cost";
		public static final String CASTOFS  = "costsenior";
		public static final String EXTRACHARGE  = "chargetaken";
		
		public static final String WMNUMBER = "phone";
		public static final String WEMAILID = "email";
		/**
		 * The same string as SERVICE_IMAGE.
		 */
		public static final String WIMAGE = "image";
		public static final String WFNAME = "wfirstname";
		public static final String WLNAME = "wlastname";
		
	}

	/**
	 * Each endpoint is HOST_URL with a path appended, so changing HOST_URL moves every endpoint at
	 * once. A caller puts one of these under the URL key for MultiPartRequester.
	 */
	public class ServiceType {
		/**
		 * Ends in a slash, so each path below is appended without one. For example, LOGIN becomes
		 * the host followed by "customerlogin".
		 */
		private static final String HOST_URL = "https://api-host.example/";
		public static final String LOGIN = HOST_URL + "customerlogin";
		public static final String SENDVERIFICATION = HOST_URL
				+ "sendverificationmessage";
		public static final String WORKERLOGIN = HOST_URL + "workerlogin";
		public static final String REGISTER = HOST_URL + "customerregistration";
		public static final String FORGETPASS = HOST_URL + "forgotpass";
		public static final String MASSAGELIST = HOST_URL + "messagelist";
		public static final String UPDATEPROFILE = HOST_URL
				+ "updateProfile";
		public static final String CHANGEPASS = HOST_URL + "changepass";

		public static final String CHANGEPASSWORKER = HOST_URL
				+ "changepassworker";

		public static final String UPDATEORDER = HOST_URL
				+ "updateorderstatus";
		public static final String TIMESLOTS = HOST_URL
				+ "timeslots";

		public static final String CUSTOMERORDEDR = HOST_URL
				+ "customersorders";

		public static final String CUSTOMERCHAT = HOST_URL
				+ "customerChat";
		public static final String PROVIDERCHAT = HOST_URL
				+ "providerchat";
		public static final String ALLBOOKINGS = HOST_URL
				+ "allbookings";
		public static final String WORKERTASK = HOST_URL
				+ "workersorders";
		public static final String WORKERLIST = HOST_URL
				+ "workerslist";

		public static final String FILTERLIST = HOST_URL
				+ "filterProviderList";

		public static final String CATEGORY_LIST = HOST_URL
				+ "category_list";
		public static final String PROVIDER_CATEGORY = HOST_URL
				+ "providercategories";
		public static final String PROVIDERSERVICE_LIST = HOST_URL
				+ "service_list_person";
		public static final String READCONTACTS = HOST_URL
				+ "userPhoneNo";
		public static final String GETTIMEA = HOST_URL
				+ "get_time_a";

		public static final String GETCUSTOMERCHAT = HOST_URL
				+ "getcustomerChat";
		
		
		public static final String SEARCH = HOST_URL
				+ "search";
		
		public static final String PROVIDER_ORDERLIST = HOST_URL
				+ "orderHistoryProvider";
		
		public static final String ORDERHISTORY = HOST_URL
				+ "orderHistory";
		public static final String PRODUCTLISTPERSON = HOST_URL
				+ "products_list_person";
		
		public static final String ADD_SERVICE_LIST = HOST_URL
				+ "addservicelist";
		
		/**
		 * Resolves to the same URL as PROVIDERSERVICE_LIST.
		 */
		public static final String SERVICE_LIST_PERSON = HOST_URL
				+ "service_list_person";
		public static final String UPDATEUSER = HOST_URL
				+ "upgradeuser";	
		public static final String ADDWORKER = HOST_URL
				+ "addworker";	
		
		public static final String GETSUBSCRIPTIONTYPES = HOST_URL
				+ "getsubscriptiontypes";
		public static final String SAVESUBSCRIPTIONINVOICE= HOST_URL
				+ "savesubscriptioninvoice";
		
		public static final String BRAIDINGAT =HOST_URL
				+"braidingattachment";

		public static final String WORKER_ORDERLIST = HOST_URL
				+ "orderHistoryWorker";
		
				
	}
	
	/**
	 * MultiPartRequester reads this key for the target and removes it before building the parts.
	 */
	public final static String URL = "url";
	public final static String ERROR_CODE_PREFIX = "error_";
	public static final String GOOGLE = "google";
	public static final String FACEBOOK = "facebook";
	public static final String MANUAL = "manual";
	
	

}
