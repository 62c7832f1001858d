package com.orange.payroll.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orange.payroll.API.AppConstant;
import com.orange.payroll.API.SoapRequest;
import com.orange.payroll.Activity.CameraActivity;
import com.orange.payroll.Adapter.DialogAdapter;
import com.orange.payroll.Adapter.DistributorAdapter;
import com.orange.payroll.Adapter.OutletAdapter;
import com.orange.payroll.MagicalCamera.MagicalCamera;
import com.orange.payroll.MagicalCamera.MagicalPermissions;
import com.orange.payroll.MagicalCamera.Utilities.ConvertSimpleImage;
import com.orange.payroll.MainActivity;
import com.orange.payroll.MyApplication;
import com.orange.payroll.Permission.MultiplePermissionCallback;
import com.orange.payroll.Permission.Permission;
import com.orange.payroll.R;
import com.orange.payroll.RealmModel.AttendanceOfflineModel;
import com.orange.payroll.RealmModel.LocationOfflineModel;
import com.orange.payroll.Receiver.ConnectivityReceiver;
import com.orange.payroll.ResponseModel.AttendanceInsert;
import com.orange.payroll.ResponseModel.CheckInOutReasonModel;
import com.orange.payroll.ResponseModel.CheckInOutStatusModel;
import com.orange.payroll.ResponseModel.CommonResponse;
import com.orange.payroll.ResponseModel.DistributorListModel;
import com.orange.payroll.ResponseModel.EmployeeDetailResponseModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.ResponseModel.MyTeamDetailModel;
import com.orange.payroll.ResponseModel.OutletListModel;
import com.orange.payroll.ResponseModel.SalesStockDateStatusModel;
import com.orange.payroll.Service.LocationUpdateService_oreo;
import com.orange.payroll.Service.SingleShotLocationProvider;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.Constant;
import com.orange.payroll.Utils.GeneralFunctions;
import com.orange.payroll.Utils.InternetUtils;
import com.orange.payroll.Utils.LogM;
import com.orange.payroll.Utils.PermissionUtils;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;
import com.orange.payroll.Utils.SearchableSpinner;
import com.orange.payroll.Utils.Util;
import com.orange.payroll.locationassistant.LocationAssistant;

import de.hdodenhof.circleimageview.CircleImageView;

import io.nlopez.smartlocation.OnActivityUpdatedListener;
import io.nlopez.smartlocation.OnGeofencingTransitionListener;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.geofencing.utils.TransitionGeofence;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Registered as the listener for many callback interfaces. The callbacks that do work are onClick,
 * onLocationChanged, onConnected, onNetworkConnectionChanged, onMockLocationsDetected and
 * clickOnList; most of the others have empty bodies.
 */
public class FragmentMyTeamClocking extends BaseFragment implements View.OnClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ConnectivityReceiver.ConnectivityReceiverListener, LocationAssistant.Listener, OnLocationUpdatedListener, OnActivityUpdatedListener, OnGeofencingTransitionListener, CompoundButton.OnCheckedChangeListener, DialogAdapter.setOnClickLis {

    /**
     * Opened in onCreateView and opened again in initView. It holds the queued offline attendance
     * rows and route points, and the upload tasks delete those rows after the server confirms
     * them.
     */
    Realm realm;
    SimpleDateFormat simpledateformat;
    String[] DATES;
    Calendar calendar;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for a photo taken through openCameraIntent. REQUEST_CHECK_SETTINGS also uses
     * 100, so onActivityResult runs both of its request-code checks for a result that carries this
     * code.
     */
    public static final int REQUEST_IMAGE = 100;
    private String mParam1;
    private String mParam2;
    private String imagePath;
    /**
     * Base64 JPEG of the punch photo, set in onActivityResult. CheckInOutAction sends it as
     * ImageName and the offline path stores it. It is set to null when the login has the camera
     * disabled and after a successful insert, so a photo is not sent twice.
     */
    private String imageFileBase;
    /**
     * Absolute path of the capture file chosen by getOutputMediaFileUri.
     */
    private String newFilePath;
    /**
     * Decoded from CameraActivity.mCameraData in onActivityResult. The previous bitmap is recycled
     * before each new decode so two full-size captures are not held at once.
     */
    private Bitmap mCameraBitmap;
    private boolean updateFLag = false;
    /**
     * 1 while an offline upload runs, else 0.
     */
    int Sync = 0;
    private View rootView;
    private LinearLayout clockingTypeLayout;
    private Button buttonIn, buttonOut;
    private TextView txtvwClockingType;
    private TextView txtvwCurrentAddress;
    private TextView txtvwCheckAddress;
    /**
     * Data of the logged-in user. It supplies EmpID and CmpID for every request and the IsVertical
     * and Is_Camera_enable switches. Offline punches rewrite its login date, store it again under
     * PrefKey.UserData and read it back.
     */
    LoginResp.DataBean loginResp;
    EmployeeDetailResponseModel employeeDetailResponseModel;
    EmployeeDetailResponseModel.DataBean employeeDetailDataBean;
    private Location currentLocation;
    String strIMEI;
    Geocoder geocoder;
    List<Address> addresses;
    LocationManager locationManager;
    GeneralFunctions generalFunc;
    MainActivity mainActivity;
    boolean InFLag = false;
    boolean OutFlag = false;
    private CircleImageView imageViewProfile;
    /**
     * Last composed address, shared by every geocoding path. It is either the feature name,
     * address line, city, state, country and postcode joined by commas, or the web geocoder's
     * label.
     */
    String stringAddress = "";
    int color;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Static, so every instance of this fragment sees the same bound service. mServiceConnection
     * sets it and clears it.
     */
    public static LocationUpdateService_oreo mService;
    /**
     * Built in initView, in connectGoogleApiclient and in onStartLocation; the last build replaces
     * the earlier one. onStart connects it and onStop disconnects it, and onConnected then starts
     * fused updates that arrive in onLocationChanged.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Built by createLocationRequest with a 30-second interval and high accuracy. It must exist
     * before the client connects, because onConnected passes it to the fused provider.
     */
    LocationRequest mLocationRequest;
    private static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Latest non-null fix from fused updates. The offline attendance and route-point paths read
     * their coordinates from it, and it stays null until the first update arrives.
     */
    Location mCurrentLocation;
    String mLastUpdateTime;
    private LinearLayout progressLoadingIndicator;
    TextView textViewCheckinTime;
    TextView textViewChekinDate;
    TextView textViewCheckIn;
    TextView tvnoadata;
    /**
     * Last address line from CheckInOutAction's geocoding, or the label from GetMethodDemo. It
     * keeps its old value when a later lookup finds nothing.
     */
    String address = null;
    /**
     * Started in onResume and stopped in onPause. Of its listener callbacks, only
     * onMockLocationsDetected acts here.
     */
    private LocationAssistant assistant;
    private EditText edttxtReason;
    private LinearLayout reasonLayout;
    private Dialog dialog;
    ListView dialog_ListView;
    private View view1;
    private static WeakReference<byte[]> image;
    private LinearLayout locationlayout;
    /**
     * Adapter of the clocking-reason dialog. adapter1 below is the team-member selection adapter,
     * whose getList() supplies the members to punch.
     */
    CustomAdapter adapter;
    DialogAdapter adapter1;
    private RelativeLayout principalLayout;
    private TextInputLayout input_layout_distributor, input_layout_outlet, input_layout_clockingType, input_layout_visitPlan, input_layout_workplanObjective;
    String jsonaddress = "";

    private boolean mBound = false;
    RecyclerView recyclerView;
    private LinearLayout outletLayout, distributor_outletLayout, workVisitPlan_Layout;
    Boolean isValidate = true;
    private EditText edttxtworkplanObjective, edttxtvisitPlan;
    private EditText edttxtOutletReason;
    private String imageFilePath = "";
    private LinearLayout outletReasonLayout;
    private View outletView;
    private ArrayList<String> outletStrList = new ArrayList<>(), distributorStrList = new ArrayList<>();
    /**
     * Members picked in the team dialog. The OK buttons replace it with adapter1.getList(), and
     * both submit paths read it; the offline path uses index 0 as the template row.
     */
    private ArrayList<MyTeamDetailModel> employeelist;
    private ArrayList<MyTeamDetailModel> teamlist;
    private ArrayList<DistributorListModel.DataBean> distributorList = new ArrayList<>();
    private ArrayList<OutletListModel.DataBean> outletList = new ArrayList<>();
    private DistributorAdapter distributor_adapter;
    private OutletAdapter outletAdapter;
    private SearchableSpinner spinner_distributorList, spinner_outletList;
    private LocationGooglePlayServicesProvider provider;
    /**
     * VerticalID of the chosen distributor and SubVerticalID of the chosen outlet, sent per member
     * in Details. verticalId starts at 0, so the first GetVertical call asks with 0.
     */
    private int verticalId = 0, subVerticalId = 0;
    /**
     * Tells getDistributorOutLets how to parse the next GetVertical response: false means a
     * distributor list and true means an outlet list. A distributor selection sets it to true and
     * an outlet selection sets it back to false.
     */
    private boolean outletFlag = false;
    AlertDialog alertDialog = null;
    /**
     * Trimmed name of the chosen outlet. Others or Other, compared without regard to case, reveals
     * the outlet reason field whose text is sent as SubVerticalName.
     */
    String outletReason = "";
    /**
     * Cell identity read in onCreateView: area code, cell id, country code and network code. They
     * stay 0 when unavailable and form the cell-tower lookup URL that SubmitInForm uses when there
     * is no latitude.
     */
    private int LAC, CID, MCC, MNC;
    private final int REQUEST_PICK_GALLERY = 100;
    /**
     * Request code for the camera capture started from onClick. It is also the only type for which
     * getOutputMediaFile returns a file.
     */
    private final int REQUEST_TAKE_CAMERA = 200;
    private final int RC_EXTERNAL_STORAGE_PERMISSION = 1;
    private String deviceName, deviceManufacturer;
    private Uri mImageCaptureUri;
    public static String clockFlag = "";
    /**
     * JSON array text of per-member punch details, built in CheckInOutAction.onPreExecute and sent
     * as the Details property.
     */
    private String myteamdetail;
    /**
     * Free-text outlet name, filled only when the chosen outlet is Others or Other; otherwise it
     * is empty.
     */
    private String subVerticalName = "";
    private ImageView mapLocation;
    double latitude = 0.0;
    double longitude = 0.0;
    private Button mRequestLocationUpdatesButton;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private Button stopService;
    /**
     * Registered in onResume and unregistered in onPause, so route points are queued only while
     * this fragment is resumed.
     */
    private MyReceiver myReceiver;
    /**
     * Raised in onResume by either mock-location check and lowered when developer settings return
     * RESULT_OK. The punch buttons test mockFlag, not this field.
     */
    boolean isMockLocationPermission = false;
    private MagicalCamera magicalCamera;
    private MagicalPermissions magicalPermissions;
    private boolean cameraEnable = false;
    String addressAPI = "";
    /**
     * Coordinates of the first result from the web geocoding fallback in
     * DataLongOperationAsynchTask.
     */
    private double lat = 0.0, lng = 0.0;
    Intent locatorService = null;
    //====in/Out variables =========================================================//
    String IOFlag;
    String inOutFlag = "In";
    /**
     * In or Out, taken from the server's In_Out_Flag in checkInOutStatusInfo.
     */
    private String InOutstr = "";
    private ArrayList<CheckInOutReasonModel.DataBean> checkInOutReasonList = new ArrayList<>();
    /**
     * reasonValue is the typed reason from edttxtReason and clockingValue is the reason name
     * picked in clockingTypeDialog. CheckInOutAction sends them joined as the member's Reason.
     */
    private String reasonValue = "", clockingValue = "";
    Map<String, Boolean> mapPermissions = null;
    private static final int IMAGE_PICKER_SELECT = 999;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 1000 * 30 is 30,000 ms, so both the update interval and the fastest interval are 30 seconds.
     */
    private static final long INTERVAL = 1000 * 30;
    private static final long FASTEST_INTERVAL = 1000 * 30;
    /**
     * Set by LocationAssistant when mock locations are detected. Nothing in this class resets it,
     * so from then on both punch buttons show openAlert instead of punching.
     */
    private boolean mockFlag = false;

    private boolean ClockInFlag = false;
    private boolean ClockOutFlag = false;
    private ArrayList<SalesStockDateStatusModel> dateList = new ArrayList<>();
    private boolean formStatus = true;

    /**
     * Logs the GSM cell id and area code when the serving cell changes. LAC and CID are not
     * updated here; they keep the values read in onCreateView.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCellLocationChanged(CellLocation location) {
            StringBuffer str = new StringBuffer();
            if (location instanceof GsmCellLocation) {
                GsmCellLocation gsmLocation = (GsmCellLocation) location;
                Log.d("GsmCellLocation", "//////////" + str.append("gsm ").append(gsmLocation.getCid()).append(" ").append(gsmLocation.getLac()).toString());
            }
        }
    };

    /**
     * mService is set only while bound. The punch buttons call it when Constant.IS_ROUTE is 1 and
     * the bind started in onStart has completed; before that they leave route updates as they are.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdateService_oreo.LocalBinder binder = (LocationUpdateService_oreo.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            Log.d("servicecall", "serviceconnected//" + mBound + "//" + mService.serviceIsRunningInForeground(getActivity()));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
            Log.d("servicecall", "serviceconnected121");
        }
    };

    /**
     * Arguments go through setArguments so they survive fragment recreation; onCreate reads them
     * back into mParam1 and mParam2.
     */
    public static FragmentMyTeamClocking newInstance(String param1, String param2) {
        FragmentMyTeamClocking fragment = new FragmentMyTeamClocking();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentMyTeamClocking() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the layout so that onResume can start it. Its mock-location callback
        // feeds mockFlag.
        assistant = new LocationAssistant(getActivity(), this, LocationAssistant.Accuracy.HIGH, 5000, false);
        assistant.setVerbose(true);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.clockingmyteam, container, false);

        getParentActivity().setToolBar("My Team Attendance");
        // The Realm instance must be open before initView and the offline paths write rows.
        realm = Realm.getDefaultInstance();
        Log.i("Fragment Clocking", "******" + Build.VERSION.SDK_INT);
        generalFunc = new GeneralFunctions(getContext());
        mainActivity = (MainActivity) getActivity();

        // Reads the serving cell for the cell-tower fallback. LAC and CID are taken only on GSM
        // phones with a known cell location; otherwise they stay 0.
        TelephonyManager tel = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tel.getNetworkOperator();
        tel.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        if (tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
            GsmCellLocation cellLocation = (GsmCellLocation) tel.getCellLocation();
            if (cellLocation != null) {
                LAC = cellLocation.getLac();
                CID = cellLocation.getCid();
            }
        }
        // The operator string is the country code followed by the network code, so for example
        // 310260 gives MCC 310 and MNC 260. When the string is empty, both stay 0.
        if (!TextUtils.isEmpty(networkOperator)) {
            MCC = Integer.parseInt(networkOperator.substring(0, 3));
            MNC = Integer.parseInt(networkOperator.substring(3));
        }
        deviceName = Build.MODEL;
        deviceManufacturer = Build.MANUFACTURER;

        // When Util.requestingLocationUpdates reports true and fine location is not granted, the
        // permission is requested now, so route updates can start later through
        // onRequestPermissionsResult.
        if (Util.requestingLocationUpdates(getActivity())) {
            Log.d("servicecall", "call00");

            if (!checkPermissions()) {
                Log.d("servicecall", "call1111");
                requestPermissions();
            }
        }


        Log.i("Pref InOut", "" + Pref.getString(getActivity(), PrefKey.INOUT));
        myReceiver = new MyReceiver();
        // First location and address lookup. On success it also chains the punch-status and reason
        // requests.
        setmCurrentLocation(getActivity());

        initView();
        // initView has just built a client that is not yet connected, so this branch runs and
        // connectGoogleApiclient replaces it. The location request is built here too, before
        // onStart connects the client and onConnected uses the request.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            connectGoogleApiclient();
            createLocationRequest();
        }
        return rootView;

    }

    /**
     * Ignores both click handlers that LocationAssistant offers and only raises mockFlag, which
     * blocks both punch buttons behind openAlert.
     */
    @Override
    public void onMockLocationsDetected(View.OnClickListener onEnableMockLocationsClick, DialogInterface.OnClickListener onIgnoreMockLocationsClick) {
        mockFlag = true;
    }

    /**
     * The single SETTINGS button opens developer settings through openSettings. The return comes
     * to onActivityResult with REQUEST_CHECK_SETTINGS, which then updates
     * isMockLocationPermission.
     */
    public void openAlert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("");
        alertDialog.setMessage("There are apps using fake locations. You must be disable Mock Location otherwise you can't CheckIn/CheckOut");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "SETTINGS",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                });

        alertDialog.show();
    }

    /**
     * Started for a result so that returning from settings can clear or raise
     * isMockLocationPermission and fetch a new location.
     */
    private void openSettings() {
        Intent myintent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        startActivityForResult(myintent, REQUEST_CHECK_SETTINGS);
    }

    /**
     * Opens each back camera in turn, finds its largest supported picture size by pixel count and
     * releases it before moving on. The result is that count divided by 1,024,000, so 4000x3000 =
     * 12,000,000 pixels gives about 11.72. With no back camera it returns -1.
     */
    public float getBackCameraResolutionInMp() {
        int numberOfCameras = Camera.getNumberOfCameras();
        float resolutionInMp = -1;
        long pixelCount = -1;
        // Look for the back cameras, get the largest resolution
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                Camera CameraInstance = Camera.open(i);
                Camera.Parameters params = CameraInstance.getParameters();

                for (int j = 0; j < params.getSupportedPictureSizes().size(); j++) {
                    long pixelCountTemp = params.getSupportedPictureSizes().get(j).width * params.getSupportedPictureSizes().get(j).height;
                    if (pixelCountTemp > pixelCount) {
                        pixelCount = pixelCountTemp;
                        resolutionInMp = pixelCount / 1024000f;

                    }
                }
                CameraInstance.release();
            }
        }
        return resolutionInMp;
    }

    /*----------Location-----------*/
    private void connectGoogleApiclient() {
        // Builds a Play Services client that reports to this fragment, then fetches a one-shot
        // location now if both location permissions are held, or after they are granted.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. A single denial gives -1 and a double denial gives -2, and either one triggers
        // the request.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //Access Fine Location is not enable
            Permission[] mPermission = {
                    Permission.FINE_LOCATION,
                    Permission.COARSE_LOCATION,
            };
            // On a grant the one-shot location is fetched. On a denial the result is only logged
            // and no location is requested.
            permissionActivity.requestPermissions(mPermission, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean result, List<Permission> listPermission) {
                    LogM.v("Test");
                    Log.i("permissiongranted", "granted");
                    setmCurrentLocation(getActivity());
                }

                @Override
                public void onPermissionDenied(List<Permission> deniedPermission, List<Permission> grantedPermission) {
                    Log.i("permissiondenied", "denied");
                }
            });
        } else {
            setmCurrentLocation(getActivity());

        }

    }


    public void setmCurrentLocation(final Activity context) {
        // One fix from SingleShotLocationProvider. The callback stores it in the static Constant
        // coordinates, reverse-geocodes it with the platform Geocoder, shows the address line and
        // refreshes the punch status. The context parameter is not used; getActivity() supplies
        // the context.
        SingleShotLocationProvider.requestSingleUpdate(getActivity(),
                new SingleShotLocationProvider.LocationCallback() {
                    @Override
                    public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
                        String userAddress = "";
                        Location mLocation = new Location("gps");
                        mLocation.setLatitude(location.latitude);
                        mLocation.setLongitude(location.longitude);
                        // Shared static coordinates read by SubmitInForm, where 0.0 latitude
                        // triggers the cell lookup, and by CheckInOutAction and both web
                        // geocoders.
                        Constant.CURRENT_LATITUDE = location.latitude;
                        Constant.CURRENT_LONGITUDE = location.longitude;
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity(), Locale.getDefault());
                        if (Geocoder.isPresent()) {
                            if (String.valueOf(Constant.CURRENT_LATITUDE).length() > 0 && String.valueOf(Constant.CURRENT_LONGITUDE).length() > 0) {
                                try {
                                    addresses = geocoder.getFromLocation(Constant.CURRENT_LATITUDE, Constant.CURRENT_LONGITUDE, 1);

                                    // With no Geocoder result, nothing is shown and the status
                                    // refresh is not started from this callback.
                                    if (addresses != null && addresses.size() > 0) {
                                        userAddress = addresses.get(0).getAddressLine(0);
                                        String city = addresses.get(0).getLocality();
                                        String state = addresses.get(0).getAdminArea();
                                        String country = addresses.get(0).getCountryName();
                                        String postCode = addresses.get(0).getPostalCode();
                                        String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                                        // The feature name leads when it is present. Without it an
                                        // empty fifth slot keeps six comma-separated fields, for
                                        // example Line,City,State,Country,,PIN.
                                        if (TextUtils.isEmpty(knownName)) {
                                            stringAddress = userAddress + "," + city + "," + state + "," + country + "," + "" + "," + postCode;
                                        } else {
                                            stringAddress = knownName + "," + userAddress + "," + city + "," + state + "," + country + "," + postCode;
                                        }

                                        dismissProgressDialog();
                                        //===========new address==================================//
                                        if (stringAddress.length() > 0) {
                                            // Double quotes in the address line become spaces
                                            // before display; every path that stores or sends an
                                            // address applies the same replacement.
                                            String address = userAddress.replace("\"", " ");
                                            txtvwCurrentAddress.setText(address);
                                            dismissProgressDialog();
                                            // Each successful lookup reloads the punch status and,
                                            // through it, the reason list, so the refresh icon,
                                            // onResume and both punch buttons all reload them.
                                            checkInOutStatusInfo();
                                        } else {
                                            dismissProgressDialog();
                                            new GetMethodDemo().execute("https://reverse.geocoder.ls.hereapi.com/6.2/reversegeocode.json" +
                                                    "?apiKey=" + "YOUR_HERE_API_KEY" +
                                                    "&mode=retrieveAddresses" +
                                                    "&prox=" + Constant.CURRENT_LATITUDE + "," + Constant.CURRENT_LONGITUDE);
                                        }
                                    }
                                } catch (IOException ex) {
                                    // A Geocoder IOException falls back to the web
                                    // reverse-geocoding request in GetMethodDemo, which itself
                                    // falls back to DataLongOperationAsynchTask if its answer
                                    // cannot be parsed.
                                    dismissProgressDialog();
                                    Toast.makeText(getActivity(), "No Location!!! Geocoder is not present", Toast.LENGTH_SHORT).show();
                                    stringAddress = "";
                                    new GetMethodDemo().execute("https://reverse.geocoder.ls.hereapi.com/6.2/reversegeocode.json" +
                                            "?apiKey=" + "YOUR_HERE_API_KEY" +
                                            "&mode=retrieveAddresses" +
                                            "&prox=" + Constant.CURRENT_LATITUDE + "," + Constant.CURRENT_LONGITUDE);
                                }
                            }
                        }

                        // Runs after every branch, so the progress dialog closes even when the
                        // Geocoder is absent or returns nothing.
                        dismissProgressDialog();
                        Log.d("Location", "my location is **********" + location.longitude + "," + location.latitude + "------" + userAddress);

                    }
                });
    }

    public static void setImage(byte[] bytes) {

        // Keeps the bytes only weakly, so the garbage collector may free them at any time; passing
        // null clears the reference.
        image = bytes != null ? new WeakReference<>(bytes) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume;");
        // MyReceiver reads the location extra under the matching key. Registration here and
        // unregistration in onPause limit route-point queuing to the resumed state.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver,
                new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
        // Makes this fragment the target of connectivity changes, which arrive in
        // onNetworkConnectionChanged and trigger the offline uploads.
        MyApplication.getInstance().setConnectivityListener(this);
        setmCurrentLocation(getActivity());
        // Paired with assistant.stop() in onPause.
        assistant.start();
        // Either the developer mock-location setting or any installed app that requests the
        // mock-location permission raises the flag; neither check lowers it.
        if (isMockLocationOn(getContext())) {
            isMockLocationPermission = true;
        }
        if (areThereMockPermissionApps(getContext())) {
            isMockLocationPermission = true;
        }
    }

    private void initView() {
        // The refresh icon is a static view of MainActivity. Each time this view is built the
        // click is rebound, so the icon re-reads the location for this fragment.
        MainActivity.refreshImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("refreshview", "refreshViewcalled");
                setmCurrentLocation(getActivity());
            }
        });
        txtvwCurrentAddress = rootView.findViewById(R.id.txtvwCurrentAddress);
        txtvwCheckAddress = rootView.findViewById(R.id.txtvwCheckAddress);
        clockingTypeLayout = rootView.findViewById(R.id.clockingTypeLayout);
        buttonIn = rootView.findViewById(R.id.btnIn);
        buttonOut = rootView.findViewById(R.id.btnOut);

        imageViewProfile = rootView.findViewById(R.id.profilePic);
        textViewCheckinTime = rootView.findViewById(R.id.txtvwCheckTime);
        textViewChekinDate = rootView.findViewById(R.id.txtvwCheckDate);
        textViewCheckIn = rootView.findViewById(R.id.txtvwCheckStatus);
        txtvwClockingType = rootView.findViewById(R.id.txtvwClockingType);
        edttxtReason = rootView.findViewById(R.id.edttxtReason);
        reasonLayout = rootView.findViewById(R.id.reasonLayout);
        view1 = rootView.findViewById(R.id.view1);
        mapLocation = rootView.findViewById(R.id.mapLocation);
        spinner_distributorList = rootView.findViewById(R.id.spinner_distributor);
        spinner_outletList = rootView.findViewById(R.id.spinner_outlet);
        outletLayout = rootView.findViewById(R.id.outletLayout);
        distributor_outletLayout = rootView.findViewById(R.id.distributor_outletLayout);
        input_layout_outlet = rootView.findViewById(R.id.input_layout_outlet);
        input_layout_distributor = rootView.findViewById(R.id.input_layout_distributor);
        input_layout_clockingType = rootView.findViewById(R.id.input_layout_clockingType);
        input_layout_workplanObjective = rootView.findViewById(R.id.input_layout_workplanObjective);
        input_layout_visitPlan = rootView.findViewById(R.id.input_layout_visitPlan);
        outletReasonLayout = rootView.findViewById(R.id.outletReasonLayout);
        outletView = rootView.findViewById(R.id.outletView);
        edttxtOutletReason = rootView.findViewById(R.id.edttxtOutletReason);
        locationlayout = rootView.findViewById(R.id.locationlayout);
        workVisitPlan_Layout = rootView.findViewById(R.id.workVisitPlan_Layout);
        edttxtworkplanObjective = rootView.findViewById(R.id.edttxtworkplanObjective);
        edttxtvisitPlan = rootView.findViewById(R.id.edttxtvisitPlan);
        spinner_distributorList.setTitle(getActivity().getResources().getString(R.string.select_distributor));
        spinner_outletList.setTitle(getActivity().getResources().getString(R.string.select_outlet));
        principalLayout = rootView.findViewById(R.id.pricipal_layout);

        // buttonIn and buttonOut get this fragment as their listener here, but onStart replaces
        // both listeners with its own handlers.
        clockingTypeLayout.setOnClickListener(this);
        buttonIn.setOnClickListener(this);
        buttonOut.setOnClickListener(this);

        // Built before the permission check so that it exists for the null test in onCreateView;
        // connectGoogleApiclient then replaces it.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

        // Same sum test as in connectGoogleApiclient: the result is nonzero unless both fine and
        // coarse location are granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //Access Fine Location is not enable
            Permission[] mPermission = {
                    Permission.FINE_LOCATION,
                    Permission.COARSE_LOCATION,
            };
            permissionActivity.requestPermissions(mPermission, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean result, List<Permission> listPermission) {
                    LogM.v("Test");
                    startLocation();
                }

                @Override
                public void onPermissionDenied(List<Permission> deniedPermission, List<Permission> grantedPermission) {

                }
            });
        } else {
            startLocation();
        }

        // When the last punch stored InPunch, Play Services are checked and the location request
        // is rebuilt. If Play Services are missing, the host activity is finished.
        if (Pref.getString(getActivity(), PrefKey.LOCATION_START_FLAG).equals("InPunch")) {

            if (!isGooglePlayServicesAvailable()) {
                getActivity().finish();
            }
            createLocationRequest();
        }

        //***********************Realm**************************************//
        Realm.init(getActivity());
        realm = Realm.getDefaultInstance();
        loginResp = getUSerData();
        employeeDetailDataBean = getEmployeeData();
        // Users with IsVertical 1 must choose a distributor and an outlet. The first load runs
        // with verticalId 0 and outletFlag false, so its response fills the distributor spinner.
        if (loginResp.getIsVertical() == 1) {
            distributor_outletLayout.setVisibility(View.VISIBLE);
            getDistributorOutLets(verticalId);
        } else {
            distributor_outletLayout.setVisibility(View.GONE);
        }

        // Both branches clear Glide's disk cache on a new thread, because that call must not run
        // on the main thread.
        if (employeeDetailDataBean != null) {
            Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());
            String formattedDate = new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(getActivity()).clearDiskCache();
                }
            }).start();
        } else {
            Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());
            String formattedDate = new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime());

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(getActivity()).clearDiskCache();
                }
            }).start();
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // Permits everything on the main thread before the connectivity check. The punch
            // status loads only when the check passes; otherwise the internet alert is shown.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            if (InternetUtils.isInternetIsConnected(getActivity())) {

                checkInOutStatusInfo();

            } else {
                InternetUtils.showInternetAlert(getActivity(), false);
            }
        }

        // Choosing a distributor stores its VerticalID and reloads with outletFlag set to true, so
        // the next GetVertical response becomes that vertical's outlet list.
        spinner_distributorList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position -1 means no selection and is only logged.
                if (i != -1) {
                    Log.i("position", "========" + i);
                    Log.i("VerticalId", "========" + distributorList.get(i).getVerticalID() + "");
                    verticalId = distributorList.get(i).getVerticalID();
                    Log.i("VerticalId", "========" + verticalId);
                    outletFlag = true;
                    getDistributorOutLets(verticalId);
                } else {
                    Log.i("position", "========" + i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_outletList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != -1) {
                    outletFlag = false;
                    // Resets the sub-vertical id before taking the outlet's id and clears any
                    // earlier outlet reason text.
                    subVerticalId = 0;
                    subVerticalId = outletList.get(i).getSubVerticalID();
                    Log.i("subVerticalId", "========" + subVerticalId);
                    edttxtOutletReason.setText("");
                    outletReason = outletList.get(i).getSubVerticalName().trim();
                    // subVerticalName read here is empty because the text was just cleared;
                    // CheckInOutAction reads the field again at submit time.
                    if (outletReason.equalsIgnoreCase("Others") || outletReason.equalsIgnoreCase("Other")) {
                        outletReasonLayout.setVisibility(View.VISIBLE);
                        outletView.setVisibility(View.VISIBLE);
                        subVerticalName = edttxtOutletReason.getText().toString().trim();
                    } else {
                        outletReasonLayout.setVisibility(View.GONE);
                        outletView.setVisibility(View.GONE);
                        subVerticalName = "";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //------Myteam api call---//
    private void myteamApi(String in_out_status) {

        if (InternetUtils.isInternetIsConnected(mainActivity)) {
            showProgressDialog(getActivity(), "", "");
            RequestQueue queue = MyApplication.getInstance().getRequestQueue();
            String url = Pref.getString(mainActivity, PrefKey.MAINURL) + AppConstant.URL + "/MyTeamDetails";
            Log.d("webUrlcall", url);

            StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A response whose unwrapped payload is empty is ignored.
                    if (!generalFunc.getStrObjectFromXML(response).equalsIgnoreCase("")) {
                        try {
                            JSONObject jsonLoginObj = new JSONObject(generalFunc.getStrObjectFromXML(response));
                            String status = generalFunc.getJsonValue(jsonLoginObj, "status");
                            String msg = generalFunc.getJsonValue(jsonLoginObj, "msg");
                            if (status != null && status.equalsIgnoreCase("true")) {
                                JSONArray ja_team = null;
                                teamlist = new ArrayList<>();

                                ja_team = generalFunc.getJsonArray("data", jsonLoginObj);

                                // Each element becomes a MyTeamDetailModel. Emp_ID, Cmp_ID and
                                // InOutFlag are parsed as integers and the code and name are kept
                                // as text.
                                if (ja_team != null && ja_team.length() > 0) {
                                    for (int i = 0; i < ja_team.length(); i++) {
                                        JSONObject teamMemberObject = generalFunc.getJsonObject(ja_team, i);
                                        MyTeamDetailModel myTeamDetailModel = new MyTeamDetailModel();
                                        myTeamDetailModel.setEmpID(Integer.parseInt(generalFunc.getJsonValue(teamMemberObject, "Emp_ID")));
                                        myTeamDetailModel.setCmpID(Integer.parseInt(generalFunc.getJsonValue(teamMemberObject, "Cmp_ID")));
                                        myTeamDetailModel.setAlphaEmpCode(generalFunc.getJsonValue(teamMemberObject, "Alpha_Emp_Code"));
                                        myTeamDetailModel.setEmpFullName(generalFunc.getJsonValue(teamMemberObject, "Emp_Full_Name"));
                                        myTeamDetailModel.setInOutFlag(Integer.parseInt(generalFunc.getJsonValue(teamMemberObject, "InOutFlag")));
                                        teamlist.add(myTeamDetailModel);
                                    }

                                    // Replaces the adapter the punch handler built from the older
                                    // teamlist. The OK button reads adapter1 when it is clicked,
                                    // so it sees this adapter's selection.
                                    adapter1 = new DialogAdapter(getParentActivity(), teamlist);
                                    recyclerView.setAdapter(adapter1);
                                    tvnoadata.setVisibility(View.GONE);
                                    dismissProgressDialog();

                                } else {
                                    dismissProgressDialog();
                                }


                            } else {
                                // A false status shows the no-data text and the server message,
                                // and keeps the dialog open with whatever list it had.
                                tvnoadata.setVisibility(View.VISIBLE);
                                Toast.makeText(getParentActivity(), msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            AlertUtils.messageBox(getParentActivity(), "", e.getMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("CmpID", loginResp.getCmp_ID() + "");
                    params.put("EmpID", loginResp.getEmp_ID() + "");
                    params.put("Status", in_out_status + "");
                    Log.d("myteamparams", params + "");
                    return params;
                }
            };
            // Caching is on, and the 60-second socket timeout uses Volley's default retry count
            // and backoff multiplier; the other Volley requests here use the same setup.
            sr.setShouldCache(true);
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            sr.setRetryPolicy(policy);
            queue.add(sr);
        } else {
            InternetUtils.showInternetAlert(mainActivity, false);
        }
    }

    @Override
    public void clickOnList(int pos, MyTeamDetailModel list) {
        // DialogAdapter callback that appends the clicked member. The OK buttons later replace
        // employeelist with adapter1.getList(), so the submitted selection comes from the adapter.
        employeelist.add(list);
    }

    private void checkInOutStatusInfo() {
        // Posts EmpID and CmpID to CheckINOUT and shows the last punch's address, time and
        // direction, also saving them under INOUT, CHECKIN, INOUTTIME and INOUTDATE. Every parsed
        // outcome, including a JSON failure, then calls checkInOutReasons; a network error only
        // logs.
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        String url = Pref.getString(getContext(), PrefKey.MAINURL) + AppConstant.URL + "/CheckINOUT";
        Log.d("mytag", "webUrgetdata" + url);
        // Request a string response from the provided URL.
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("mytag", "response:" + response);
                String result = generalFunc.getStrObjectFromXML(response);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean status = object.getBoolean("status");

                    if (status) {
                        CheckInOutStatusModel checkInOutStatusModel = new GsonBuilder().create().fromJson(result, CheckInOutStatusModel.class);
                        if (checkInOutStatusModel.isStatus()) {
                            // ===========================set curent location address====================================================//
                            if (checkInOutStatusModel.getData().getLocation() != null && !checkInOutStatusModel.getData().getLocation().equals("") && checkInOutStatusModel.getData().getLocation().length() > 0) {

                                String strlocation = checkInOutStatusModel.getData().getLocation();
                                // Location arrives as a prefix and an address separated by a
                                // colon. For example, In:Main Street shows Main Street and stores
                                // In; any prefix other than In stores Out.
                                String words[] = strlocation.split(":");
                                Log.e("mytag", "Address:::" + words[1]);
                                txtvwCheckAddress.setText(words[1]);
                                if (words[0].toString().trim().equals("In")) {
                                    Pref.setString(getActivity(), PrefKey.INOUT, "In");
                                } else {
                                    Pref.setString(getActivity(), PrefKey.INOUT, "Out");
                                }
                            }
                            if (checkInOutStatusModel.getData().getIO_Datetime() != null && checkInOutStatusModel.getData().getIO_Datetime().length() > 0) {
                                String date = checkInOutStatusModel.getData().getIO_Datetime();
                                // The millisecond value sits inside parentheses, so /Date(123456)/
                                // gives 123456, which convertDate formats once as a date line and
                                // once as a 12-hour time.
                                String numberOnlyDate = date.substring(date.indexOf("(") + 1, date.indexOf(")"));
                                String dates = convertDate(numberOnlyDate, "EEE, MMMM dd, yyyy");
                                String time = convertDate(numberOnlyDate, "hh:mm:ss aa");
                                textViewCheckinTime.setText(time);
                                textViewChekinDate.setText(dates);
                                Log.i("date extracted", "" + dates);
                                Log.i("time extracted", "" + time);
                                Pref.setString(getActivity(), PrefKey.INOUTTIME, time);
                                Pref.setString(getActivity(), PrefKey.INOUTDATE, dates);
                            }

                            if (checkInOutStatusModel.getData().getIn_Out_Flag() != null && checkInOutStatusModel.getData().getIn_Out_Flag().length() > 0) {
                                if (checkInOutStatusModel.getData().getIn_Out_Flag().toString().trim().equals("I")) {
                                    InOutstr = "In";
                                    Pref.setString(getActivity(), PrefKey.INOUT, "In");
                                    Pref.setString(getActivity(), PrefKey.CHECKIN, "CLOCKED-IN");
                                    textViewCheckIn.setText("CLOCKED-IN");
                                } else {
                                    InOutstr = "Out";
                                    Pref.setString(getActivity(), PrefKey.CHECKIN, "CLOCKED-OUT");
                                    Pref.setString(getActivity(), PrefKey.INOUT, "Out");
                                    textViewCheckIn.setText("CLOCKED-OUT");
                                }
                            }
                            checkInOutReasons();
                            Log.i("Pref InOut", "" + Pref.getString(getActivity(), PrefKey.INOUT));
                        } else {
                            checkInOutReasons();
                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), checkInOutStatusModel.getMsg());
                        }
                    } else {
                        // A false status is treated as clocked out, so InOutAction takes its Out
                        // branch on the next submit.
                        checkInOutReasons();
                        Pref.setString(getActivity(), PrefKey.INOUT, "Out");
                    }

                } catch (JSONException e) {
                    checkInOutReasons();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR", "error => " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("EmpID", loginResp.getEmp_ID() + "");
                params.put("CmpID", loginResp.getCmp_ID() + "");
                Log.d("paramget", loginResp.getEmp_ID() + " " + loginResp.getCmp_ID());
                return params;
            }
        };
        sr.setShouldCache(true);
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);
    }

    private void checkInOutReasons() {
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        String url = Pref.getString(getContext(), PrefKey.MAINURL) + AppConstant.URL + "/GetReason";
        Log.d("webUrgetdataclocking", "" + url);
        // Request a string response from the provided URL.
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                String result = generalFunc.getStrObjectFromXML(response);

                Log.d("Reasonresult", "Reasonresult********: " + result);
                dismissProgressDialog();
                try {

                    JSONObject object = new JSONObject(result);
                    boolean status = object.getBoolean("status");
                    String msg = object.getString("msg");
                    if (status) {
                        dismissProgressDialog();
                        // The list is cleared before being refilled, so repeated status refreshes
                        // do not duplicate reasons in the clocking dialog.
                        CheckInOutReasonModel checkInOutReasonModel = new GsonBuilder().create().fromJson(result, CheckInOutReasonModel.class);
                        if (checkInOutReasonModel.isStatus()) {
                            if (checkInOutReasonModel.isStatus()) {
                                checkInOutReasonList.clear();
                                checkInOutReasonList.addAll(checkInOutReasonModel.getData());
                            } else {
                                Date d = Calendar.getInstance().getTime();
                                SimpleDateFormat sdf;
                                sdf = new SimpleDateFormat("hh:mm:ss aa");
                                String time = sdf.format(d);
                                textViewCheckinTime.setText(time);
                            }
                        } else {
                            // When the model's status is false, the time label shows the current
                            // 12-hour time instead.
                            Date d = Calendar.getInstance().getTime();
                            SimpleDateFormat sdf;
                            sdf = new SimpleDateFormat("hh:mm:ss aa");
                            String time = sdf.format(d);
                            textViewCheckinTime.setText(time);
                        }
                    } else {
                        Log.d("mytag", "in else");
                        dismissProgressDialog();
                    }

                } catch (JSONException e) {
                    Log.d("mytag", "in catch");
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                Log.d("ERROR", "error => " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // ReasonType is the fixed code MA; CmpID limits the reasons to the user's company.
                params.put("ReasonType", "MA");
                params.put("CmpID", loginResp.getCmp_ID() + "");
                Log.d("paramget", loginResp.getEmp_ID() + " " + loginResp.getCmp_ID());
                return params;
            }
        };
        sr.setShouldCache(true);
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);
        // Runs as soon as the request is queued, so the progress indicator does not wait for this
        // response; the response handler dismisses it again.
        dismissProgressDialog();
    }

    private void getDistributorOutLets(int vertical_ID) {
        RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        // One endpoint, GetVertical, serves both lists; outletFlag, read when the response
        // arrives, decides which one is parsed.
        String url = Pref.getString(getContext(), PrefKey.MAINURL) + AppConstant.URL + "/GetVertical";
        Log.d("webUrgetdata", "" + url);
        // Request a string response from the provided URL.
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                String result = generalFunc.getStrObjectFromXML(response);

                try {

                    JSONObject object = new JSONObject(result);
                    boolean status = object.getBoolean("status");
                    if (status) {
                        Gson gson = new GsonBuilder().create();
                        // Each list is cleared and rebuilt with labels of the form id - name, so
                        // VerticalID 12 named North shows as 12 - North.
                        if (!outletFlag) {
                            DistributorListModel distributorListModel = gson.fromJson(result, DistributorListModel.class);
                            if (distributorListModel.getStatus()) {
                                distributorList.clear();
                                distributorStrList.clear();
                                distributorList.addAll(distributorListModel.getData());
                                for (int i = 0; i < distributorList.size(); i++) {
                                    distributorStrList.add(distributorList.get(i).getVerticalID() + " - " + distributorList.get(i).getVerticalName());
                                }
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, distributorStrList);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_distributorList.setAdapter(spinnerArrayAdapter);
                            } else {
                                AlertUtils.messageBox(getActivity(), "CheckINOUT", distributorListModel.getMsg());

                            }

                        } else {
                            OutletListModel outletListModel = gson.fromJson(result, OutletListModel.class);
                            if (outletListModel.getStatus()) {
                                // The outlet row is shown only when an outlet list arrives and
                                // hidden when the server refuses one.
                                outletLayout.setVisibility(View.VISIBLE);
                                outletList.clear();
                                outletStrList.clear();
                                outletList.addAll(outletListModel.getData());
                                for (int i = 0; i < outletList.size(); i++) {
                                    outletStrList.add(outletList.get(i).getSubVerticalID() + " - " + outletList.get(i).getSubVerticalName());
                                }
                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, outletStrList);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_outletList.setAdapter(spinnerArrayAdapter);
                            } else {

                                // A false top-level status is ignored without a message; only a
                                // false model status shows the server's message.
                                outletLayout.setVisibility(View.GONE);
                                AlertUtils.messageBox(getActivity(), "CheckINOUT", outletListModel.getMsg());


                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ERROR", "error => " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("EmpID", loginResp.getEmp_ID() + "");
                params.put("CmpID", loginResp.getCmp_ID() + "");
                params.put("VerticalID", String.valueOf(vertical_ID));
                Log.d("paramget", loginResp.getEmp_ID() + " " + loginResp.getCmp_ID() + " " + String.valueOf(vertical_ID));
                return params;
            }
        };
        sr.setShouldCache(true);
        int socketTimeout = 60000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);
        queue.add(sr);
    }

    @Override
    public void onClick(View view) {
        // Since onStart replaces the button listeners, this switch handles the clocking-type row
        // and the profile picture view.
        switch (view.getId()) {
            case R.id.clockingTypeLayout:
                clockingTypeDialog();
                break;
            case R.id.profilePic:
                if (PermissionUtils.checkExternalStoragePermission(getActivity())) {

                    // Below KitKat the photo comes back in the result; from KitKat on it is
                    // written to the file URI from getOutputMediaFileUri, which onActivityResult
                    // does not read.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("return-data", true);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                        startActivityForResult(intent, REQUEST_TAKE_CAMERA);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mImageCaptureUri = getOutputMediaFileUri(REQUEST_TAKE_CAMERA);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                        try {
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, REQUEST_TAKE_CAMERA);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    PermissionUtils.requestExternalStoragePermission(getActivity());
                }

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mGoogleApiClient != null) {
            // Connecting leads to onConnected, which starts fused updates when fine location is
            // granted.
            mGoogleApiClient.connect();
        }
        buttonIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts as valid; the vertical checks below may clear the flag.
                isValidate = true;
                Log.d("ismockLocon", "" + isMockLocationOn(getContext()));

                ClockInFlag = true;
                ClockOutFlag = false;

                // In-punch requires both MainActivity.editRight == 1 and
                // Constant.ATTENDANCE_REGULARIZE_FLAG; the Out button checks only editRight.
                if (MainActivity.editRight == 1 && Constant.ATTENDANCE_REGULARIZE_FLAG) {
                    if (mockFlag) {
                        openAlert();
                    } else {
                        // Starts a fresh one-shot fix so the shared coordinates are recent by the
                        // time the punch is submitted.
                        setmCurrentLocation(getActivity());
                        Log.i("In Punch", "In Punch clicked");
                        Log.i("camera enable", "************" + loginResp.getIs_Camera_enable());
                        Log.i("Pref InOut", "" + Pref.getString(getActivity(), PrefKey.INOUT));

                        // The outlet is checked only after a distributor passes, so at most one of
                        // the two errors appears.
                        if (loginResp.getIsVertical() == 1) {
                            if (!validateSelectDistributor()) {
                                isValidate = false;
                            } else if (!validateSelectOutlet()) {
                                isValidate = false;
                            }
                        }
                        // With route tracking on, a missing fine-location grant sends the request,
                        // and updates start in onRequestPermissionsResult; with the grant already
                        // held, updates start only if the service is bound.
                        if (Constant.IS_ROUTE == 1) {
                            if (!checkPermissions()) {
                                requestPermissions();
                                Log.d("servicecall", "call");
                            } else if (mService != null) {
                                mService.requestLocationUpdates();
                                Log.d("servicecall", "call22");
                            }

                        }
                        if (MainActivity.editRight == 1) {
                            Log.e("mytag", "in validate editright::;" + MainActivity.editRight + isValidate);
                            if (isValidate) {
                                InFLag = true;
                                OutFlag = false;
                                // Camera-enabled logins take a photo after the members are picked,
                                // and onActivityResult then calls InOutAction. Other logins call
                                // InOutAction directly from the OK button.
                                if (loginResp.getIs_Camera_enable() == 1) {

                                    // Not cancelable, so the dialog closes only through its two
                                    // buttons.
                                    dialog = new Dialog(getParentActivity());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.dialog_recycler);

                                    // teamlist may still be null or hold an earlier load;
                                    // myteamApi replaces adapter1 when the members arrive.
                                    adapter1 = new DialogAdapter(getActivity(), teamlist);
                                    Button btndialog = dialog.findViewById(R.id.btndialog);
                                    Button btnOk = dialog.findViewById(R.id.btnOk);
                                    tvnoadata = dialog.findViewById(R.id.tvnoadata);
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            employeelist = new ArrayList<>();
                                            // employeelist becomes the adapter's current
                                            // selection, which the submit paths read later.
                                            employeelist = adapter1.getList();

                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (MyTeamDetailModel myTeamDetailModel : employeelist) {
                                                stringBuilder.append(myTeamDetailModel.getEmpFullName());
                                                stringBuilder.append(",\n");
                                            }
                                            if (employeelist.size() > 0) {
                                                // On devices whose model name contains the checked
                                                // text, the system camera writes to a file through
                                                // openCameraIntent. Elsewhere the in-app
                                                // CameraActivity runs with request code 5, and its
                                                // bytes are read from CameraActivity.mCameraData.
                                                if (deviceName.toLowerCase().contains("vivo")) {
                                                    openCameraIntent();
                                                } else {
                                                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                                                    startActivityForResult(intent, 5);
                                                }
                                            } else {
                                                Toast.makeText(getContext(), "Please Select at least one employee", Toast.LENGTH_SHORT).show();
                                            }

                                            Log.e("mytag", "employeelist::" + adapter1.getList());
                                            // The dialog closes whether or not anyone was
                                            // selected; with no selection only the toast explains
                                            // why nothing happened.
                                            dialog.dismiss();
                                        }
                                    });
                                    btndialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });

                                    // Bound before myteamApi runs so its response has a recycler
                                    // to fill.
                                    recyclerView = dialog.findViewById(R.id.recycler);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));

                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                        StrictMode.setThreadPolicy(policy);
                                        if (InternetUtils.isInternetIsConnected(getActivity())) {

                                            // Asks for members with status I; with no internet the
                                            // dialog still opens, without members.
                                            myteamApi("I");


                                        } else {
                                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.e_no_internet));
                                        }
                                    }
                                    dialog.show();
                                } else {

                                    dialog = new Dialog(getParentActivity());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.dialog_recycler);


                                    adapter1 = new DialogAdapter(getActivity(), teamlist);


                                    Button btndialog = dialog.findViewById(R.id.btndialog);
                                    Button btnOk = dialog.findViewById(R.id.btnOk);
                                    tvnoadata = dialog.findViewById(R.id.tvnoadata);

                                    btnOk.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            employeelist = new ArrayList<>();
                                            employeelist = adapter1.getList();

                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (MyTeamDetailModel myTeamDetailModel : employeelist) {
                                                stringBuilder.append(myTeamDetailModel.getEmpFullName());
                                                stringBuilder.append(",\n");
                                            }
                                            if (employeelist.size() > 0) {
                                                InOutAction();
                                            } else {
                                                Toast.makeText(getContext(), "Please Select at least one employee", Toast.LENGTH_SHORT).show();
                                            }

                                            Log.e("mytag", "employeelist::" + adapter1.getList());
                                            dialog.dismiss();


                                        }
                                    });
                                    btndialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });

                                    recyclerView = dialog.findViewById(R.id.recycler);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));

                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                        StrictMode.setThreadPolicy(policy);
                                        if (InternetUtils.isInternetIsConnected(getActivity())) {

                                            myteamApi("I");


                                        } else {
                                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.e_no_internet));
                                        }
                                    }
                                    dialog.show();
                                }

                            }
                        }

                    }
                } else {
                    // Shown when edit rights or the regularize flag are missing; nothing else
                    // happens.
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("");
                    alertDialog.setMessage("You have no rights to access this features.");

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });

                    alertDialog.show();
                }
            }
        });

        // Same flow as the In button with status O. It sets OutFlag, checks edit rights alone and
        // stops route updates when the service is bound.
        buttonOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isValidate = true;
                ClockInFlag = false;
                ClockOutFlag = true;
                if (MainActivity.editRight == 1) {
                    if (mockFlag) {
                        openAlert();
                    } else {
                        setmCurrentLocation(getActivity());
                        // A new fix is requested for the Out punch too, before validation runs.
                        if (loginResp.getIsVertical() == 1) {
                            if (!validateSelectDistributor()) {
                                isValidate = false;
                            } else if (!validateSelectOutlet()) {
                                isValidate = false;
                            }
                        }
                        // Stops route updates through the bound service once it is connected.
                        if (Constant.IS_ROUTE == 1 && mService != null) {
                            mService.removeLocationUpdates();
                        }

                        if (MainActivity.editRight == 1) {
                            if (isValidate) {
                                InFLag = false;
                                OutFlag = true;
                                // With the camera enabled the photo step comes first, as on the In
                                // side.
                                if (loginResp.getIs_Camera_enable() == 1) {
                                    if (loginResp.getIs_Camera_enable() == 1) {

                                        dialog = new Dialog(getParentActivity());
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setCancelable(false);
                                        dialog.setContentView(R.layout.dialog_recycler);

                                        adapter1 = new DialogAdapter(getActivity(), teamlist);
                                        Button btndialog = dialog.findViewById(R.id.btndialog);
                                        Button btnOk = dialog.findViewById(R.id.btnOk);
                                        tvnoadata = dialog.findViewById(R.id.tvnoadata);
                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                employeelist = new ArrayList<>();
                                                employeelist = adapter1.getList();

                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (MyTeamDetailModel myTeamDetailModel : employeelist) {
                                                    stringBuilder.append(myTeamDetailModel.getEmpFullName());
                                                    stringBuilder.append(",\n");
                                                }
                                                if (employeelist.size() > 0) {
                                                    if (deviceName.toLowerCase().contains("vivo")) {
                                                        openCameraIntent();
                                                    } else {
                                                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                                                        startActivityForResult(intent, 5);
                                                    }
                                                } else {
                                                    Toast.makeText(getContext(), "Please Select at least one employee", Toast.LENGTH_SHORT).show();
                                                }
                                                Log.e("mytag", "employeelist::" + adapter1.getList());
                                                dialog.dismiss();
                                            }
                                        });
                                        btndialog.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });

                                        recyclerView = dialog.findViewById(R.id.recycler);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));

                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                            StrictMode.setThreadPolicy(policy);
                                            if (InternetUtils.isInternetIsConnected(getActivity())) {

                                                // Asks for members with status O so the list offers
                                                // people to clock out.
                                                myteamApi("O");


                                            } else {
                                                AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.e_no_internet));
                                            }
                                        }
                                        dialog.show();
                                    }
                                } else {

                                    dialog = new Dialog(getParentActivity());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setCancelable(false);
                                    dialog.setContentView(R.layout.dialog_recycler);


                                    // Built with the current teamlist and replaced by myteamApi
                                    // once the O list loads.
                                    adapter1 = new DialogAdapter(getActivity(), teamlist);


                                    Button btndialog = dialog.findViewById(R.id.btndialog);
                                    Button btnOk = dialog.findViewById(R.id.btnOk);
                                    tvnoadata = dialog.findViewById(R.id.tvnoadata);

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            employeelist = new ArrayList<>();
                                            employeelist = adapter1.getList();

                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (MyTeamDetailModel myTeamDetailModel : employeelist) {
                                                stringBuilder.append(myTeamDetailModel.getEmpFullName());
                                                stringBuilder.append(",\n");
                                            }
                                            if (employeelist.size() > 0) {
                                                InOutAction();
                                            } else {
                                                Toast.makeText(getContext(), "Please Select at least one employee", Toast.LENGTH_SHORT).show();
                                            }
                                            Log.e("mytag", "employeelist::" + adapter1.getList());
                                            dialog.dismiss();


                                        }
                                    });
                                    btndialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });

                                    recyclerView = dialog.findViewById(R.id.recycler);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));

                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                        StrictMode.setThreadPolicy(policy);
                                        if (InternetUtils.isInternetIsConnected(getActivity())) {

                                            myteamApi("O");


                                        } else {
                                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.e_no_internet));
                                        }
                                    }
                                    dialog.show();


                                }
                            }
                        }
                    }

                } else {
                    Log.e("mytag", "in editrioutght::;" + MainActivity.editRight);

                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle("");
                    alertDialog.setMessage("You have no rights to access this features.");

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            });

                    alertDialog.show();
                }
            }
        });
        // Bound on every start with BIND_AUTO_CREATE, which creates the service if needed.
        // mServiceConnection sets mService and mBound, and onStop unbinds only when mBound is
        // true.
        getActivity().bindService(new Intent(getActivity(), LocationUpdateService_oreo.class), mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public static Boolean isMockLocationEnabled(Context context) {
        // Reads the ALLOW_MOCK_LOCATION secure setting; any value other than 0 counts as enabled.
        return !Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");
    }

    public static boolean isMockLocation(Location location) {
        // True only on API 18 or later for a non-null location that the platform marks as coming
        // from a mock provider.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && location != null && location.isFromMockProvider();
    }

    public static boolean isMockLocationOn(Context context) {
        // Same test as isMockLocationEnabled but returns a primitive; onResume uses this one.
        return !Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION).equals("0");

    }

    public static boolean areThereMockPermissionApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // Asks for each installed package's requested permissions and counts those that request
        // ACCESS_MOCK_LOCATION; the scan includes system apps and this app.
        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                // Packages that request no permissions have a null array and are skipped.
                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Got exception ", e.getMessage());
            }
        }

        // A single matching package is enough to return true.
        if (count > 0) return true;
        return false;
    }

    public static List<String> getRunningApps(Context context, boolean includeSystemApps) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> pList = new ArrayList<>();

        // Gathers package names from running processes, running tasks and running services, then
        // removes duplicates.
        List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo app : procInfos) {
            for (String pkg : app.pkgList) {
                pList.add(pkg);
            }
        }

        try
        {
            // The task query sits in a try because it can fail; package names from processes and
            // services are still returned.
            List<ActivityManager.RunningTaskInfo> pids = manager.getRunningTasks(1000);

            for (ActivityManager.RunningTaskInfo info : pids)
            {
                pList.add(info.topActivity.getPackageName());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        List< ActivityManager.RunningServiceInfo > processes = manager.getRunningServices(1000);
        for (ActivityManager.RunningServiceInfo info : processes)
        {
            pList.add (info.service.getPackageName());
        }

        // The HashSet removes duplicates and does not keep the order in which packages were found.
        List<String> list = new ArrayList<>(new HashSet<>(pList));
        if (!includeSystemApps) {
            // Walks backwards so a removal does not shift entries still to be checked.
            for (int i = list.size() - 1; i >= 0; i--)
                if (isSystemPackage(context, list.get(i)))
                    list.remove(i);
        }

        return list;
    }

    public static boolean isSystemPackage(Context context, String pkgName) {
        try {
            PackageInfo sysPkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);

            // The FLAG_SYSTEM bit marks system packages; a package that cannot be found counts as
            // non-system.
            return ((sysPkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasAppPermission(Context context, String pkg, String searched) {
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);

            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    // Returns on the first exact match among the requested permissions; an unknown
                    // package gives false.
                    if (p.equals(searched)) return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts only if some activity can take a capture intent.
        if (pictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            // Shares the file through this app's FileProvider authority, which is the package name
            // plus .provider. The camera writes there, and onActivityResult later reads
            // imageFilePath.
            Uri photoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // A failure to create the file returns before this point, so no capture starts.
            startActivityForResult(pictureIntent, REQUEST_IMAGE);
        }
    }

    private File createImageFile() throws IOException {

        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The file is in this app's own Pictures directory; createTempFile adds random characters
        // after the prefix, so two captures in the same second get different names.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Save the file path for later use
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    private boolean isActivePermission(String permission) {
        // Reports true below Android M, or when no permission map has been recorded; otherwise it
        // returns the map's value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mapPermissions != null && mapPermissions.size() > 0) {
            return mapPermissions.get(permission);
        }
        return true;
    }

    private void InOutAction() {
        Log.i("inout status", "***********" + Pref.getString(getActivity(), PrefKey.INOUT));
        Log.i("Pref InOut", "" + Pref.getString(getActivity(), PrefKey.INOUT));
        // The stored state picks the branch: from Out it records InPunch as the location start
        // flag, and from In it records OutPunch. Either branch submits, and the direction sent
        // still comes from InFLag and OutFlag.
        if (Pref.getString(getActivity(), PrefKey.INOUT).equals("Out")) {
            if (!isGooglePlayServicesAvailable()) {
                getActivity().finish();
            }
            createLocationRequest();
            // Makes initView rebuild the location request on the next launch of this screen.
            Pref.setString(getActivity(), PrefKey.LOCATION_START_FLAG, "InPunch");

            reasonValue = edttxtReason.getText().toString().trim();
            spinner_distributorList.setTitle(getActivity().getResources().getString(R.string.select_distributor));
            spinner_outletList.setTitle(getActivity().getResources().getString(R.string.select_outlet));
            SubmitInForm();
        }
        // SubmitInForm does not change INOUT, so at most one of the two branches runs per call;
        // with neither In nor Out stored, nothing is submitted.
        if (Pref.getString(getActivity(), PrefKey.INOUT).equals("In")) {
            Pref.setString(getActivity(), PrefKey.LOCATION_START_FLAG, "OutPunch");
            reasonValue = edttxtReason.getText().toString().trim();
            SubmitInForm();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("a result", "Fragment side");
        Log.i("Pref.InOut ", "" + Pref.getString(getActivity(), PrefKey.INOUT));
        // The device check comes before the request code. On devices with the checked model name
        // only REQUEST_IMAGE results are handled; on others any result, including a return from
        // settings, is tested for CameraActivity bytes.
        if (deviceName.toLowerCase().contains("vivo")) {
            if (requestCode == REQUEST_IMAGE) {
                if (resultCode == Activity.RESULT_OK) {
                    // imageFilePath is the file that openCameraIntent handed to the camera app.
                    imageViewProfile.setImageURI(Uri.parse(imageFilePath));
                    // The photo is encoded before InOutAction so the submit sends it as ImageName
                    // or stores it offline.
                    imageFileBase = encodeImageBase64(imageFilePath);
                    updateFLag = true;
                    reasonValue = edttxtReason.getText().toString().trim();
                    InOutAction();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(getActivity(), "You cancelled the operation.Please capture your image for your attendance!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Frees the previous capture's pixels before decoding the new one.
            if (mCameraBitmap != null) {
                mCameraBitmap.recycle();
                mCameraBitmap = null;
            }
            // CameraActivity keeps the last capture in a static field; when it is empty, a toast
            // asks for a photo and nothing is submitted.
            if (CameraActivity.mCameraData != null) {
                Matrix matrix = new Matrix();
                // A -90 degree rotation turns the image a quarter turn counter-clockwise after
                // scaling.
                matrix.postRotate(-90);

                mCameraBitmap = BitmapFactory.decodeByteArray(CameraActivity.mCameraData, 0, CameraActivity.mCameraData.length);
                // Scale to a width of 80 keeping the aspect ratio
                int nh = (int) (mCameraBitmap.getHeight() * (80.0 / mCameraBitmap.getWidth()));
                // A 1920x1080 capture gives nh = (int)(1080 * 80 / 1920) = 45, so the image is
                // scaled to 80x45 and the rotation below makes it 45x80.
                Bitmap resized = Bitmap.createScaledBitmap(mCameraBitmap, 80, nh, true);

                Bitmap scaled = Bitmap.createBitmap(resized, 0, 0,
                        resized.getWidth(), resized.getHeight(), matrix, true);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // JPEG quality 8 on the 0 to 100 scale keeps the Base64 text that is sent very
                // small.
                scaled.compress(Bitmap.CompressFormat.JPEG, 8, bos);

                // The same scaled image is both encoded for the request and shown in the profile
                // view.
                imageFileBase = ConvertSimpleImage.bytesToStringBase64(bos.toByteArray());
                imageViewProfile.setImageBitmap(scaled);
                updateFLag = true;
                reasonValue = edttxtReason.getText().toString().trim();
                InOutAction();

            } else {
                Toast.makeText(getActivity(), "Please capture your image for your attendance!", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning from developer settings: RESULT_OK lowers isMockLocationPermission and fetches
        // a new fix, while cancelling raises it.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                isMockLocationPermission = false;
                Log.d("mocksettings", "User agreed mock location.");
                setmCurrentLocation(getActivity());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("mocksettings", "canceled");
                isMockLocationPermission = true;
            }
        }
    }

    /**
     * Encode an image file as a base64 string for sending
     *
     * @return Encoded image string.
     */
    private String encodeImageBase64(String imagePath) {
        // Decodes the full file and recompresses it at JPEG quality 60. Base64.DEFAULT wraps the
        // output with line breaks every 76 characters.
        File imageFile = new File(imagePath);
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file is missing, the stream stays null and decoding yields no bitmap.
        bitmap = BitmapFactory.decodeStream(fis);
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        byte[] data = stream.toByteArray();
        //Encode using base64
        String encodedImage = Base64.encodeToString(data, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:

                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void clockingTypeDialog() {
        // Shows checkInOutReasonList in a CustomAdapter; picking an item fills clockingValue,
        // which becomes the first half of each member's Reason.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_clocking_type);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog_ListView = dialog.findViewById(R.id.dialoglist);

        // The adapter holds the same list object that checkInOutReasons clears and refills, so it
        // shows the latest reasons when the dialog opens.
        adapter = new CustomAdapter(checkInOutReasonList, getActivity());
        dialog_ListView.setAdapter(adapter);
        Button dialogButtonClose = dialog.findViewById(R.id.btnClose);
        dialogButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ArrayAdapter over the reason list using a ViewHolder; a click on a row's text records that
     * reason and closes the dialog.
     */
    public class CustomAdapter extends ArrayAdapter<CheckInOutReasonModel.DataBean> implements View.OnClickListener {

        private ArrayList<CheckInOutReasonModel.DataBean> dataSet;
        Context mContext;
        private int lastPosition = -1;

        public CustomAdapter(ArrayList<CheckInOutReasonModel.DataBean> data, Context context) {
            super(context, R.layout.row_reason_item, data);
            this.dataSet = data;
            this.mContext = context;
        }

        /**
         * Reads the position tag but matches no view id. getView replaces this listener on every
         * row, so it does not run for rows.
         */
        @Override
        public void onClick(View v) {

            int position = (Integer) v.getTag();
            CheckInOutReasonModel.DataBean dataModel = getItem(position);
            switch (v.getId()) {

            }
        }

        private class ViewHolder {
            TextView txtName;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            final CheckInOutReasonModel.DataBean dataModel = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            final ViewHolder viewHolder;

            final View result;

            // A recycled row keeps its ViewHolder in the tag, so findViewById and the color setup
            // run only for new rows.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.row_reason_item, parent, false);
                viewHolder.txtName = convertView.findViewById(R.id.txtvwReason);
                viewHolder.txtName.setTextColor(Color.BLACK);
                result = convertView;

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                result = convertView;
            }

            viewHolder.txtName.setText(dataModel.getReason_Name());
            // Replaced by the row listener a few lines below; only the position tag set here is
            // kept.
            viewHolder.txtName.setOnClickListener(this);
            viewHolder.txtName.setTag(position);
            viewHolder.txtName.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The dialog field also holds the team dialog when that was opened
                            // last; here it refers to the reason dialog that clockingTypeDialog
                            // just assigned.
                            clockingValue = dataModel.getReason_Name();
                            dialog.dismiss();
                            txtvwClockingType.setText(clockingValue);
                            // Others or Other, compared case-sensitively here, shows reasonLayout.
                            // Its text is sent after the reason name, for example Others - stuck
                            // in traffic.
                            if (clockingValue.equals("Others") || clockingValue.equals("Other")) {
                                reasonLayout.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);
                            } else {
                                reasonLayout.setVisibility(View.GONE);
                                view1.setVisibility(View.GONE);
                            }
                            Log.i("reason item adapter", "*******" + dataModel.getReason_Name());


                        }
                    }
            );

            return result;
        }
    }

    @Override
    public void onPause() {
        // Matches the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRegistrationBroadcastReceiver);
        assistant.stop();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    private boolean isGooglePlayServicesAvailable() {
        // Any status other than SUCCESS shows Play Services' own error dialog and returns false.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, getActivity(), 0).show();
            return false;
        }
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Both values are 30 seconds, so updates arrive no more often than every 30 seconds.
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public Uri getOutputMediaFileUri(int type) {

        File mediaFilePath = getOutputMediaFile(type);
        // Records the path in newFilePath and wraps the file as a URI. The type must be
        // REQUEST_TAKE_CAMERA, because getOutputMediaFile returns null for any other type.
        newFilePath = mediaFilePath.getAbsolutePath();

        return convertFileToURI(getActivity(), new File(newFilePath));
    }

    public Uri convertFileToURI(Context context, File file) {
        Uri imgUri = null;
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths; a plain file URI is then used instead.
            imgUri = FileProvider.getUriForFile(context, "com.orange.payroll.provider", file);
        } catch (IllegalArgumentException e) {
            imgUri = Uri.fromFile(file);
        }
        return imgUri;
    }

    private File getOutputMediaFile(int type) {

        // Uses the public Pictures directory; mkdir creates only the last folder, so the Pictures
        // directory must already exist.
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File OrangeFloder_Path = new File(mediaStorageDir + File.separator + "Orange Documents" + File.separator);

        if (!OrangeFloder_Path.exists()) {
            OrangeFloder_Path.mkdir();
        }

        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null;
        // For the camera type the name is IMG_ plus the yyyyMMdd_HHmmss timestamp and .jpg; any
        // other type gives null.
        if (type == REQUEST_TAKE_CAMERA) {
            mediaFile = new File(OrangeFloder_Path.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    private boolean validateSelectDistributor() {

        // A negative selected position means no distributor is chosen; the field shows the error
        // and the spinner takes focus.
        if (spinner_distributorList.getSelectedItemPosition() < 0) {
            input_layout_distributor.setError("");
            input_layout_distributor.setError(getString(R.string.err_select_distributor));
            spinner_distributorList.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateSelectOutlet() {
        // Same rule for the outlet spinner and its field.
        if (spinner_outletList.getSelectedItemPosition() < 0) {
            input_layout_outlet.setError("");
            input_layout_outlet.setError(getString(R.string.err_select_outlet));
            spinner_outletList.requestFocus();
            return false;
        }
        return true;
    }

    public void SubmitInForm() {

        // Online: a latitude of exactly 0.0 means no fix, so GetCellLocation fetches coordinates
        // first and then starts CheckInOutAction. Offline: one AttendanceOfflineModel row per
        // selected member is written inside a Realm transaction.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            if (InternetUtils.isInternetIsConnected(getActivity())) {
                if (Constant.CURRENT_LATITUDE == 0.0) {
                    GetCellLocation getCellLocation = new GetCellLocation();
                    // Built from the cell identity read in onCreateView; the values are 0 when the
                    // phone gave none.
                    getCellLocation.execute("https://api.mylnikov.org/geolocation/cell?v=1.1&data=open&mcc=" + MCC + "&mnc=" + MNC + "&lac=" + LAC + "&cellid=" + CID);
                } else {
                    new CheckInOutAction().execute();
                }
            } else {
                // The transaction commits every row created below together, or none of them if an
                // exception escapes.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Log.i("loginresp login date :", "" + loginResp.getLoginDate());
                        Log.i("CurrentDateAndTime :", "========" + CurrentDateAndTime());

                        // Rows are written only when compareDates accepts the stored login date
                        // against now; otherwise an alert is shown and nothing is queued.
                        if (compareDates(loginResp.getLoginDate(), CurrentDateAndTime())) {

                            Calendar calendar = Calendar.getInstance();
                            System.out.println("Current time => " + calendar.getTime());
                            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
                            String formattedDate = df.format(calendar.getTime());
                            // Stores today as dd MMM yyyy under LAST_LAUNCH_DATE.
                            Pref.setString(getActivity(), PrefKey.LAST_LAUNCH_DATE, formattedDate);

                            // Each selected member gets an offline row; this one is the first
                            // member's, and the others are copied from it below.
                            AttendanceOfflineModel attendanceOfflineModel = realm.createObject(AttendanceOfflineModel.class);
                            attendanceOfflineModel.setEmpID(employeelist.get(0).getEmpID());
                            attendanceOfflineModel.setCmpID(employeelist.get(0).getCmpID());
                            attendanceOfflineModel.setForDate(CurrentDateAndTime());

                            //============Image path==========================================================//
                            if (loginResp.getIs_Camera_enable() == 0) {
                                imageFileBase = null;
                            }
                            // Null when the login has the camera disabled, and the encoded photo
                            // otherwise.
                            attendanceOfflineModel.setImageName(imageFileBase);
                            attendanceOfflineModel.setIMEINO(getIMEINumber());

                            //====I/O flag================================================//
                            String ioFlage = "";
                            // Same flag mapping as CheckInOutAction: OutFlag is read second, and
                            // the flag is empty if neither is set.
                            if (InFLag) {
                                ioFlage = "I";
                            }
                            if (OutFlag) {
                                ioFlage = "O";
                            }
                            attendanceOfflineModel.setIOFlage(ioFlage);

                            //====latitude===========================================================//
                            if (mCurrentLocation != null) {

                                // Coordinates are stored as text. Without a fix both are empty
                                // strings, which later makes showSnack's number parsing fail for
                                // that row.
                                if (String.valueOf(mCurrentLocation.getLatitude()).length() > 0) {
                                    attendanceOfflineModel.setLatitude(String.valueOf(mCurrentLocation.getLatitude()));
                                } else {
                                    attendanceOfflineModel.setLatitude("");
                                }
                                if (String.valueOf(mCurrentLocation.getLongitude()).length() > 0) {
                                    attendanceOfflineModel.setLongitude(String.valueOf(mCurrentLocation.getLongitude()));
                                } else {
                                    attendanceOfflineModel.setLongitude("");
                                }

                            } else {

                                attendanceOfflineModel.setLatitude("");

                                attendanceOfflineModel.setLongitude("");
                            }
                            final Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                            // initialize the string
                            String addressfinal = "";
                            List<Address> addresses = null;
                            Log.i("current Location offline", "" + mCurrentLocation);
                            // Geocoding runs only with a fix; without one the stored address is
                            // empty.
                            if (mCurrentLocation != null && String.valueOf(mCurrentLocation.getLatitude()).length() > 0 && String.valueOf(mCurrentLocation.getLongitude()).length() > 0) {
                                try {
                                    // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                                    addresses = geocoder.getFromLocation(
                                            mCurrentLocation.getLatitude(),
                                            mCurrentLocation.getLongitude(),
                                            1);
                                    if (addresses != null && addresses.size() > 0) {
                                        String address = addresses.get(0).getAddressLine(0);
                                        String city = addresses.get(0).getLocality();
                                        String state = addresses.get(0).getAdminArea();
                                        String country = addresses.get(0).getCountryName();
                                        String postCode = addresses.get(0).getPostalCode();
                                        String knownName1 = addresses.get(0).getFeatureName(); // Only if available else return NULL
                                        if (TextUtils.isEmpty(knownName1)) {
                                            stringAddress = address + "," + city + "," + state + "," + country + "," + "" + "," + postCode;
                                        } else {
                                            stringAddress = knownName1 + "," + address + "," + city + "," + state + "," + country + "," + postCode;
                                        }
                                        // Only the address line is stored, not the comma-joined
                                        // form.
                                        addressfinal = address;

                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    stringAddress = "";
                                }

                                if (stringAddress.length() < 0) {

                                    final Geocoder geocoder1 = new Geocoder(getActivity(), Locale.getDefault());

                                    List<Address> addresses1 = null;
                                    try {
                                        // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                                        addresses1 = geocoder1.getFromLocation(
                                                mCurrentLocation.getLatitude(),
                                                mCurrentLocation.getLongitude(),
                                                1);
                                        if (addresses1 != null && addresses1.size() > 0) {
                                            String address = addresses1.get(0).getAddressLine(0);
                                            String city = addresses1.get(0).getLocality();
                                            String state = addresses1.get(0).getAdminArea();
                                            String country = addresses1.get(0).getCountryName();
                                            String postCode = addresses1.get(0).getPostalCode();
                                            String knownName1 = addresses1.get(0).getFeatureName(); // Only if available else return NULL

                                            if (TextUtils.isEmpty(knownName1)) {
                                                stringAddress = address + "," + city + "," + state + "," + country + "," + "" + "," + postCode;
                                            } else {
                                                stringAddress = knownName1 + "," + address + "," + city + "," + state + "," + country + "," + postCode;
                                            }
                                            addressfinal = address;
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        stringAddress = "";
                                    }
                                }

                            }

                            //===========new address==================================//
                            if (addressfinal != null && addressfinal.length() > 0) {
                                // Quotes become spaces, matching the other address paths.
                                addressfinal = addressfinal.replace("\"", " ");
                                attendanceOfflineModel.setAddress(addressfinal);
                            } else {

                                attendanceOfflineModel.setAddress("");
                            }

                            // Offline rows carry an empty reason; the chosen clocking reason and
                            // typed text are not queued.
                            attendanceOfflineModel.setReason("");
                            for (int i = 1; i < employeelist.size(); i++) {
                                // copyFromRealm gives an unmanaged copy with all of row 0's
                                // fields, and copyToRealm inserts it as a new row after the
                                // member's ids are set. Three members therefore give three rows
                                // that differ only in EmpID and CmpID.
                                AttendanceOfflineModel member = realm.copyFromRealm(attendanceOfflineModel);
                                member.setEmpID(employeelist.get(i).getEmpID());
                                member.setCmpID(employeelist.get(i).getCmpID());
                                realm.copyToRealm(member);
                            }

                            Log.i("Offline Punch Data:", "" + attendanceOfflineModel.toString());

                            String strDate = CurrentDateAndTime();

                            // The current time becomes the stored login date, so the next
                            // compareDates call compares against this punch.
                            loginResp.setLoginDate(strDate);

                            // Saved and read back so that loginResp matches the stored copy.
                            Pref.setCustomObject(getActivity(), PrefKey.UserData, loginResp);
                            loginResp = getUSerData();

                            String strtime = CurrentDateAndTime();
                            SimpleDateFormat formatterto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                            //===============parse check date===============================================//
                            Date date = null;
                            try {
                                // Parsed with dd/MM/yyyy HH:mm:ss, the pattern this code expects
                                // CurrentDateAndTime to return.
                                date = formatterto.parse(strtime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Shown as a 12-hour time, so 14:05:09 becomes 02:05:09 PM.
                            SimpleDateFormat simpleDateformattime = new SimpleDateFormat("hh:mm:ss aa");
                            String text = simpleDateformattime.format(date);
                            SimpleDateFormat simpleDateformatDate = new SimpleDateFormat("MMM dd, yyyy");
                            String Date = simpleDateformatDate.format(date);
                            final String checkinStatus;
                            String IOFlag = ioFlage;

                            if (IOFlag.equals("I")) {
                                checkinStatus = getResources().getString(R.string.checkin);
                            } else {
                                checkinStatus = getResources().getString(R.string.check_out);
                            }
                            Calendar calendar1 = Calendar.getInstance();
                            System.out.println("Current time => " + calendar1.getTime());
                            String formattedDate1 = df.format(calendar.getTime());
                            textViewChekinDate.setText(formattedDate.toString());

                            textViewCheckinTime.setText(text);
                            // This second assignment of the date label is the one that shows; both
                            // values use dd MMM yyyy.
                            textViewChekinDate.setText(formattedDate1);

                            // Saved so the last punch time and date can be read back from
                            // preferences.
                            Pref.setString(getActivity(), PrefKey.INOUTTIME, text);
                            Pref.setString(getActivity(), PrefKey.INOUTDATE, formattedDate1);
                        } else {

                            // Shown when compareDates rejects the login date; no row is queued.
                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.select_date_time));
                        }
                    }
                });


            }
        }
    }

    //=========current Location==========================================//
    @Override
    public void onLocationUpdated(Location location) {
        // Receives the SmartLocation fix from startLocation but does not store it.
        boolean connected = ConnectivityReceiver.isConnected();
    }

    private void startLocation() {
        // Play Services provider with a location-settings check and high accuracy.
        provider = new LocationGooglePlayServicesProvider();
        provider.setCheckLocationSettings(true);
        LocationAccuracy mLocationAccuracy = LocationAccuracy.HIGH;
        // smart location lib: location configuration
        LocationParams.Builder builder = new LocationParams.Builder()
                .setAccuracy(mLocationAccuracy)
                .setDistance(10000)
                .setInterval(5000 * 1000);
        // oneFix stops after the first location, which goes to onLocationUpdated.
        SmartLocation.with(getActivity()).location(provider)
                .oneFix()
                .config(builder.build())
                .start(this);

    }

    public void onStartLocation() {
        // Finishes the host activity when Play Services are missing, then rebuilds the request and
        // the client.
        if (!isGooglePlayServicesAvailable()) {
            getActivity().finish();
        }
        createLocationRequest();

        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Calling onStart directly connects the new client, installs the button handlers again and
        // binds the service again.
        onStart();
    }

    public void onStopLocation() {

        // Stops fused updates only when the client is connected.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("", "onStop fired ..............");
        // mBound becomes true only after onServiceConnected, so no unbind is attempted for a bind
        // that never completed.
        if (mBound) {
            getActivity().unbindService(mServiceConnection);
            mBound = false;
        }

        // Disconnecting stops the fused updates that onConnected started.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        Log.d("", "isConnected ...............: " + mGoogleApiClient.isConnected());
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i("onLocationChanged", "location Changed");
        if (location != null) {
            // A null location leaves the previous fix in place, but the update time below is still
            // refreshed.
            mCurrentLocation = location;
        }
        // The time is recorded as dd-MM-yyyy HH:mm:ss in mLastUpdateTime.
        calendar = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        mLastUpdateTime = simpledateformat.format(calendar.getTime());
    }

    @Override
    public void onActivityUpdated(DetectedActivity detectedActivity) {

    }

    @Override
    public void onGeofenceTransition(TransitionGeofence transitionGeofence) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void onNewLocationAvailable(Location location) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Fused updates start only with fine location granted, using mLocationRequest and
        // delivering to onLocationChanged.
        if (checkPermissions()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onError(LocationAssistant.ErrorType type, String message) {

    }

    @Override
    public void onExplainLocationPermission() {

    }

    @Override
    public void onFallBackToSystemSettings(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {

    }

    @Override
    public void onLocationPermissionPermanentlyDeclined(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog) {

    }

    @Override
    public void onNeedLocationPermission() {

    }

    @Override
    public void onNeedLocationSettingsChange() {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a change to connected runs checkConnection, which uploads queued rows; losing the
        // connection does nothing here.
        if (isConnected) {
            checkConnection();
        }
    }

    public class GetMethodDemo extends AsyncTask<String, Void, String> {

        /**
         * The body is kept in this field and not in the return value; onPostExecute reads it.
         */
        String server_response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;

            try {

                url = new URL(strings[0]);

                // The GET request runs on the background thread.
                urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                Log.e("mytag", "responsecode::" + responseCode);
                // The body is read only for HTTP 200; any other code leaves server_response empty,
                // so parsing fails and the fallback runs.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The result always travels through server_response, so returning null is enough.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread, so the progress dialog can be closed and labels updated
            // here.
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(server_response);

                // Walks Response, the first View, the first Result, then Location, Address and
                // Label; a missing step throws JSONException.
                JSONObject jo = jsonObject.getJSONObject("Response");
                jsonaddress = jo.getString("View");
                JSONArray jsonArray = new JSONArray(jsonaddress);
                Log.e("mytag", "jsonArray::" + jsonArray);
                String jo_actual = jsonArray.get(0).toString();

                JSONObject jsonObject1 = new JSONObject(jo_actual);
                Log.e("mytag", "jsonobject1::" + jsonObject1);
                JSONArray ja_data = jsonObject1.getJSONArray("Result");
                Log.d("mytag", "ja_data::" + ja_data);

                String jo_result = ja_data.get(0).toString();
                JSONObject jsonObject2 = new JSONObject(jo_result);
                Log.e("mytag", "jsonobject2::" + jsonObject2);

                JSONObject jsonObjectLocation = jsonObject2.getJSONObject("Location");

                JSONObject jsonObjectAddress = jsonObjectLocation.getJSONObject("Address");
                Log.d("mytag", "Location::" + jsonObjectAddress);
                String Label = jsonObjectAddress.getString("Label");

                Log.e("mytag", "add" + address);

                // The label becomes address, stringAddress and, when not empty, the shared
                // Constant.CURRENT_ADDRESS that CheckInOutAction sends.
                address = Label;
                stringAddress = address;
                if (stringAddress.length() > 0) {
                    dismissProgressDialog();
                    Constant.CURRENT_ADDRESS = address.replace("\"", " ");
                    txtvwCurrentAddress.setText(Constant.CURRENT_ADDRESS);
                } else {
                    dismissProgressDialog();
                    // An empty label falls back to the second web geocoder.
                    new DataLongOperationAsynchTask().execute();
                }

            } catch (JSONException e) {
                dismissProgressDialog();
                e.printStackTrace();
                // Any parse failure, including an empty body, also falls back to the second
                // geocoder.
                new DataLongOperationAsynchTask().execute();
            }

        }
    }

    private String readStream(InputStream is) {
        // Joins all lines without their line breaks; a read error stops early and returns the text
        // read so far.
        StringBuffer response = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops the line terminators, so the pieces are appended back to back.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    public class DataLongOperationAsynchTask extends AsyncTask<String, Void, String[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String[] doInBackground(final String... args) {

            try {

                // Reverse-geocodes the shared coordinates through the web geocoding endpoint on
                // the background thread.
                String latLongByURL = getLatLongByURL("https://maps.googleapis.com/maps/api/geocode/json?latlng="
                        + Constant.CURRENT_LATITUDE + "," + Constant.CURRENT_LONGITUDE +
                        "&key=YOUR_GOOGLE_MAPS_API_KEY&" +
                        "sensor=true");


                Log.d("response", "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + Constant.CURRENT_LATITUDE + "," + Constant.CURRENT_LONGITUDE + "&sensor=true");
                return new String[]{latLongByURL};

            } catch (Exception e) {
            }
            // Any failure returns the single string error, which then fails JSON parsing in
            // onPostExecute and is only logged.
            return new String[]{"error"};
        }

        @Override
        protected void onPostExecute(String... result) {
            try {
                dismissProgressDialog();
                // The first result's formatted_address becomes Constant.CURRENT_ADDRESS; an empty
                // results array throws and nothing changes.
                JSONObject jsonObject = new JSONObject(result[0]);

                //fetching address

                jsonaddress = jsonObject.getJSONArray("results").getJSONObject(0)
                        .get("formatted_address").toString();

                Constant.CURRENT_ADDRESS = jsonaddress;

                // Longitude and latitude come from the same first result's geometry.location.
                lng = ((JSONArray) jsonObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lng");


                lat = ((JSONArray) jsonObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lat");

                // The label is updated only for a non-empty address.
                if (jsonaddress.length() > 0) {
                    txtvwCurrentAddress.setText(Constant.CURRENT_ADDRESS);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getLatLongByURL(String requestURL) {
        URL url;
        String response = "";
        try {
            url = new URL(requestURL);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts of 15 seconds each.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setDoOutput(false);

            int responseCode = conn.getResponseCode();
            // HTTP 200 returns the joined body; any other code returns an empty string, and an
            // exception returns whatever was read before it.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                while ((line = br.readLine()) != null) {
                    response += line;
                }
            } else {
                response = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    class CheckInOutAction extends AsyncTask<String, String, String> {
        /**
         * Built in onPreExecute on the main thread and sent in doInBackground.
         */
        SoapObject request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown here; every outcome in onPostExecute dismisses it.
            showProgressDialog(getActivity(), "", "");
            Log.d("getloader", "loader show");
            // SOAP method MyTeamAttendanceInsert in the tempuri.org namespace; the same string
            // forms the SOAPAction in doInBackground.
            request = new SoapObject("http://tempuri.org/", "MyTeamAttendanceInsert");
            Date d = Calendar.getInstance().getTime();
            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("HH:mm:ss");
            String currentTime = sdf.format(d);
            //=====I/O flag================================================//
            String ioFlage = "";
            if (InFLag) {
                ioFlage = "I";
            }
            if (OutFlag) {
                ioFlage = "O";
            }
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // initialize the string
            String city = "";
            String state = "";
            String country = "";
            String postCode = "";
            // Reverse-geocodes the shared coordinates on the main thread; the address line goes
            // into the address field.
            if (String.valueOf(Constant.CURRENT_LATITUDE).length() > 0 && String.valueOf(Constant.CURRENT_LONGITUDE).length() > 0) {

                try {
                    // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                    Log.d("Mytag", "" + (double) Math.round(Constant.CURRENT_LATITUDE));
                    List<Address> addresses = geocoder.getFromLocation(
                            Constant.CURRENT_LATITUDE,
                            Constant.CURRENT_LONGITUDE,
                            1);
                    if (addresses != null && addresses.size() > 0) {
                        address = addresses.get(0).getAddressLine(0);
                        city = addresses.get(0).getLocality();
                        state = addresses.get(0).getAdminArea();
                        country = addresses.get(0).getCountryName();
                        postCode = addresses.get(0).getPostalCode();
                        String knownName1 = addresses.get(0).getFeatureName(); // Only if available else return NULL
                        if (TextUtils.isEmpty(knownName1)) {
                            stringAddress = address + "," + city + "," + state + "," + country + "," + "" + "," + postCode;
                        } else {
                            stringAddress = knownName1 + "," + address + "," + city + "," + state + "," + country + "," + postCode;
                        }

                    }
                } catch (IOException e) {
                    stringAddress = "";
                }
            }

            // Constant.CURRENT_ADDRESS changes only when address holds text; otherwise the address
            // sent is the previous shared value.
            if (address != null && address.length() > 0) {
                Constant.CURRENT_ADDRESS = address.replace("\"", " ");
            } else {
                if (String.valueOf(Constant.CURRENT_LONGITUDE) != null && String.valueOf(Constant.CURRENT_LATITUDE).length() > 0 && String.valueOf(Constant.CURRENT_LONGITUDE).length() > 0) {

                    String Latitude = String.valueOf(Constant.CURRENT_LATITUDE);
                    String Longitude = String.valueOf(Constant.CURRENT_LONGITUDE);
                }
            }

            // Reads the outlet free text again at submit time, because the selection handler
            // cleared it; other outlets send an empty SubVerticalName.
            if (outletReason.equalsIgnoreCase("Others") || outletReason.equalsIgnoreCase("Other")) {
                outletReasonLayout.setVisibility(View.VISIBLE);
                outletView.setVisibility(View.VISIBLE);
                subVerticalName = edttxtOutletReason.getText().toString().trim();
            } else {
                outletReasonLayout.setVisibility(View.GONE);
                outletView.setVisibility(View.GONE);
                subVerticalName = "";
            }
            //============Image path==========================================================//
            if (loginResp.getIs_Camera_enable() == 0) {
                // With the camera disabled, ImageName is sent as null.
                imageFileBase = null;
            }
            // These top-level EmpID and CmpID identify the user who submits; each member's own ids
            // go into Details.
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("EmpID");
            propertyInfo.setValue(loginResp.getEmp_ID());
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("CmpID");
            propertyInfo1.setValue(loginResp.getCmp_ID());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            try {
                JSONArray jsonArray = new JSONArray();
                // One JSON object per selected member, so five members give an array of five.
                for (int i = 0; i < employeelist.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("EmpID", employeelist.get(i).getEmpID());
                        jsonObject.put("CmpID", employeelist.get(i).getCmpID());
                        // ForDate comes from CurrentDate1 for every member, so all share one
                        // timestamp.
                        jsonObject.put("ForDate", CurrentDate1());
                        jsonObject.put("IOFlage", ioFlage);
                        // Reason is the clocking type and the typed text joined by a spaced dash;
                        // with neither set it is just the dash with its spaces.
                        jsonObject.put("Reason", clockingValue + " - " + reasonValue);
                        jsonObject.put("IMEINO", getIMEINumber());

                        //====latitude===========================================================//
                        if (String.valueOf(Constant.CURRENT_LATITUDE) != null && String.valueOf(Constant.CURRENT_LATITUDE).length() > 0) {
                            // Coordinates go in as numbers, not text.
                            jsonObject.put("Latitude", Constant.CURRENT_LATITUDE);
                        }
                        if (String.valueOf(Constant.CURRENT_LONGITUDE) != null && String.valueOf(Constant.CURRENT_LONGITUDE).length() > 0) {
                            jsonObject.put("Longitude", Constant.CURRENT_LONGITUDE);
                        }


                        // VerticalID and SubVerticalID are 0 when no distributor or outlet was
                        // chosen.
                        jsonObject.put("VerticalID", verticalId);
                        jsonObject.put("SubVerticalID", subVerticalId);
                        jsonObject.put("SubVerticalName", subVerticalName);
                        jsonArray.put(jsonObject);
                        // Rewritten after each member, so it ends as the full array.
                        myteamdetail = jsonArray.toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PropertyInfo propertyInfo9 = new PropertyInfo();
            propertyInfo9.setName("Address");
            // Address is the shared Constant.CURRENT_ADDRESS, settled above.
            propertyInfo9.setValue(Constant.CURRENT_ADDRESS);
            propertyInfo9.setType(String.class);
            request.addProperty(propertyInfo9);

            PropertyInfo propertyInfo10 = new PropertyInfo();
            propertyInfo10.setName("ImageName");
            propertyInfo10.setValue(imageFileBase);
            propertyInfo10.setType(String.class);
            request.addProperty(propertyInfo10);

            PropertyInfo propertyInfo11 = new PropertyInfo();
            propertyInfo11.setName("Details");
            // Details carries the member array built above.
            propertyInfo11.setValue(myteamdetail);
            propertyInfo11.setType(String.class);
            request.addProperty(propertyInfo11);

            Log.d("inOutrequest:", "" + request.toString());
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapRequest soapRequest = new SoapRequest();
                // Posts to the main URL plus the API path; an exception returns an empty string.
                String response = soapRequest.remotereq(Pref.getString(getActivity(), PrefKey.MAINURL) + AppConstant.URL, request, "http://tempuri.org/" + "MyTeamAttendanceInsert");
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("inoutTAG", "==  : " + result);
            try {
                // An empty or non-JSON result throws here and is shown as an error box.
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("status");
                String message = jsonObject.getString("msg");
                if (status) {
                    Gson gson = new GsonBuilder().create();
                    AttendanceInsert attendanceInsert = gson.fromJson(result, AttendanceInsert.class);
                    if (attendanceInsert.isStatus()) {
                        dismissProgressDialog();
                        // Clears the photo so the next punch does not resend it.
                        imagePath = "";
                        imageFileBase = null;
                        if (attendanceInsert.isStatus()) {
                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), attendanceInsert.getMsg());

                        } else {
                            dismissProgressDialog();
                            AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), attendanceInsert.getMsg());
                        }
                    } else {
                        dismissProgressDialog();
                        AlertUtils.messageBox(getActivity(), "AttendanceInsert", attendanceInsert.getMsg());
                    }
                } else {
                    // A false status shows the server's msg in a message box.
                    dismissProgressDialog();
                    AlertUtils.messageBox(getActivity(), "AttendanceInsert", message);
                }

            } catch (JSONException e) {
                dismissProgressDialog();
                e.printStackTrace();
                AlertUtils.messageBox(getParentActivity(), "", e.getMessage());
            }
        }
    }

    class CheckInOutActionOffline extends AsyncTask<String, String, String> {
        SoapObject request;
        String Json;

        public CheckInOutActionOffline(String json) {

            // JSON array of queued attendance rows built by showSnack.
            this.Json = json;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reloads the user when loginResp is missing, because the request needs EmpID and
            // CmpID.
            if (loginResp == null) {
                loginResp = getUSerData();
            }
            // SOAP method AttendanceInsertOffline; the rows travel as text in strAttendance.
            request = new SoapObject("http://tempuri.org/", "AttendanceInsertOffline");
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("EmpID");
            propertyInfo.setValue(loginResp.getEmp_ID());
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("CmpID");
            propertyInfo1.setValue(loginResp.getCmp_ID());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            // Removes every backslash. JSONArray.toString writes a slash as a backslash followed
            // by a slash, so dd/MM/yyyy values reach the server with plain slashes.
            Json = Json.replaceAll("\\\\", "");

            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("strAttendance");
            propertyInfo5.setValue(Json);
            propertyInfo5.setType(String.class);
            request.addProperty(propertyInfo5);

            Log.d("TAG", "punch realm: " + request.toString());
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapRequest soapRequest = new SoapRequest();
                // Same endpoint and SOAPAction form as the online insert.
                String response = soapRequest.remotereq(Pref.getString(getActivity(), PrefKey.MAINURL) + AppConstant.URL, request, "http://tempuri.org/" + "AttendanceInsertOffline");
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("TAG", "punch realm: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("status");
                // A true status shows a sync-complete alert; the rows are deleted only when the
                // user taps OK and the parsed response also reports success.
                if (status) {
                    Gson gson = new GsonBuilder().create();
                    final CommonResponse commonResponse = gson.fromJson(result, CommonResponse.class);
                    AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.syn_completed), getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (commonResponse.isStatus()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Deletes all queued attendance rows.
                                        RealmResults rows = realm.where(AttendanceOfflineModel.class).findAll();
                                        rows.deleteAllFromRealm();
                                    }
                                });

                            } else {
                                AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), commonResponse.getMsg());
                            }
                            // Resets Sync only after OK is tapped, so until then showSnack and
                            // syncOfflineLocations start no new upload.
                            Sync = 0;
                        }
                    });
                } else {
                    // A false status resets Sync at once, so the rows stay queued for the next
                    // connectivity change.
                    Sync = 0;
                    AlertUtils.messageBox(getActivity(), "AttendanceInsertOffline", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Sync = 0;
                AlertUtils.messageBox(getParentActivity(), "", e.getMessage());
            }
        }
    }

    class GetDistributorOutlet extends AsyncTask<String, String, String> {
        SoapObject request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // SOAP form of the distributor load, always sent with VerticalID 0.
            request = new SoapObject("http://tempuri.org/", "GetVertical");
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("EmpID");
            propertyInfo.setValue(loginResp.getEmp_ID());
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("CmpID");
            propertyInfo1.setValue(loginResp.getCmp_ID());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            PropertyInfo propertyInfo2 = new PropertyInfo();
            propertyInfo2.setName("VerticalID");
            // A VerticalID of 0 asks for the top-level list, so the response is parsed as
            // distributors.
            propertyInfo2.setValue("0");
            propertyInfo2.setType(String.class);
            request.addProperty(propertyInfo2);

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapRequest soapRequest = new SoapRequest();
                String response = soapRequest.remotereq(Pref.getString(getActivity(), PrefKey.MAINURL) + AppConstant.URL, request, "http://tempuri.org/" + "GetVertical");
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("TAG", "Distributor Outlet********: " + result);
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("status");

                if (status) {
                    Gson gson = new GsonBuilder().create();
                    DistributorListModel distributorListModel = gson.fromJson(result, DistributorListModel.class);
                    if (distributorListModel.getStatus()) {
                        // Replaces the distributor models; the labels below are appended to
                        // distributorStrList.
                        distributorList.clear();
                        distributorList.addAll(distributorListModel.getData());
                        for (int i = 0; i < distributorList.size(); i++) {
                            distributorStrList.add(distributorList.get(i).getVerticalID() + " - " + distributorList.get(i).getVerticalName());
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, distributorStrList);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_distributorList.setAdapter(spinnerArrayAdapter);
                    } else {
                        AlertUtils.messageBox(getActivity(), "CheckINOUT", distributorListModel.getMsg());
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AlertUtils.messageBox(getParentActivity(), "", e.getMessage());
            }
        }
    }

    class LocationUpdate extends AsyncTask<String, String, String> {
        SoapObject request;
        String Json;

        public LocationUpdate(String Json) {
            this.Json = Json;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loginResp == null) {
                loginResp = getUSerData();
            }
            // Uploads queued route points through AttendanceRoute, with the same JSON cleanup and
            // Sync handling as CheckInOutActionOffline.
            request = new SoapObject("http://tempuri.org/", "AttendanceRoute");
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("EmpID");
            propertyInfo.setValue(loginResp.getEmp_ID());
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            PropertyInfo propertyInfo1 = new PropertyInfo();
            propertyInfo1.setName("CmpID");
            propertyInfo1.setValue(loginResp.getCmp_ID());
            propertyInfo1.setType(String.class);
            request.addProperty(propertyInfo1);

            Log.i("JsonData", "" + Json.toString());
            // Removes backslashes the same way, for the slashes in ForDate.
            Json = Json.replaceAll("\\\\", "");

            PropertyInfo propertyInfo5 = new PropertyInfo();
            propertyInfo5.setName("strAttendance");
            propertyInfo5.setValue(Json);
            propertyInfo5.setType(String.class);
            request.addProperty(propertyInfo5);
            Log.i("JsonData", "" + Json.toString());
            Log.i("requestparams:---------", "" + request.toString());

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SoapRequest soapRequest = new SoapRequest();
                String response = soapRequest.remotereq(Pref.getString(getActivity(), PrefKey.MAINURL) + AppConstant.URL, request, "http://tempuri.org/" + "AttendanceRoute");
                return response;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("TAG", "loginResult: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.getBoolean("status");
                if (status) {
                    Gson gson = new GsonBuilder().create();
                    final CommonResponse commonResponse = gson.fromJson(result, CommonResponse.class);
                    AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.syn_completed), getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (commonResponse.isStatus()) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Deletes all queued route points after the success alert
                                        // is acknowledged.
                                        RealmResults rows = realm.where(LocationOfflineModel.class).findAll();
                                        rows.deleteAllFromRealm();
                                    }
                                });

                            } else {
                                AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), commonResponse.getMsg());
                            }
                            Sync = 0;
                        }
                    });
                } else {
                    // A false status resets Sync and keeps the rows for a later try.
                    Sync = 0;
                    AlertUtils.messageBox(getActivity(), "AttendanceRoute", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure resets Sync without an alert.
                Sync = 0;
            }
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The extra key must match the one the broadcaster uses; a missing extra gives null
            // and the broadcast is ignored.
            Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationupdatesforegroundservice.location");

            if (location != null) {
                // Updates the shared coordinates that the punch paths read.
                Constant.CURRENT_LATITUDE = location.getLatitude();
                Constant.CURRENT_LONGITUDE = location.getLongitude();
                Toast.makeText(getActivity(), Util.getLocationText(location),
                        Toast.LENGTH_SHORT).show();
                // Queues a route point when there is no network; with network SubmitForm does
                // nothing.
                SubmitForm();
            }

        }
    }

    public void SubmitForm() {

        // Works only offline: it writes one route point for the logged-in user, not for team
        // members.
        if (!InternetUtils.isNetworkConnected(getActivity())) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Same login-date gate as the offline punch; rejection shows the date-time
                    // alert.
                    if (compareDates(loginResp.getLoginDate(), CurrentDateAndTime())) {

                        Calendar calendar = Calendar.getInstance();
                        System.out.println("Current time => " + calendar.getTime());
                        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
                        String formattedDate = df.format(calendar.getTime());

                        Pref.setString(getActivity(), PrefKey.LAST_LAUNCH_DATE, formattedDate);

                        // The row uses mCurrentLocation from fused updates, not the location in
                        // the broadcast.
                        LocationOfflineModel locationOfflineModel = realm.createObject(LocationOfflineModel.class);
                        locationOfflineModel.setEmpID(loginResp.getEmp_ID());
                        locationOfflineModel.setCmpID(loginResp.getCmp_ID());
                        locationOfflineModel.setForDate(CurrentDateAndTime());
                        locationOfflineModel.setIMEINO(getIMEINumber());
                        // Every queued route point carries I.
                        locationOfflineModel.setIOFlage("I");

                        //====latitude===========================================================//
                        if (mCurrentLocation != null) {
                            // Without a fix the row gets empty coordinates and address in the else
                            // branch.
                            if (String.valueOf(mCurrentLocation.getLatitude()).length() > 0) {
                                locationOfflineModel.setLatitude(String.valueOf(mCurrentLocation.getLatitude()));
                            }
                            if (String.valueOf(mCurrentLocation.getLongitude()).length() > 0) {
                                locationOfflineModel.setLongitude(String.valueOf(mCurrentLocation.getLongitude()));
                            }
                            // Geocodes into the fragment's addresses field; the address is set
                            // only when a line is found.
                            geocoder = new Geocoder(getActivity(), Locale.getDefault());
                            if (String.valueOf(mCurrentLocation.getLongitude()).length() > 0 && String.valueOf(mCurrentLocation.getLatitude()).length() > 0) {

                                try {
                                    addresses = geocoder.getFromLocation(
                                            mCurrentLocation.getLatitude(),
                                            mCurrentLocation.getLongitude(),
                                            1);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                //===========address=========================================//
                                String addressLine;
                                // Only the address line is stored; the other parts are read but
                                // not used.
                                if (addresses != null && addresses.size() > 0) {
                                    addressLine = addresses.get(0).getAddressLine(0);
                                    String city = addresses.get(0).getLocality();
                                    String state = addresses.get(0).getAdminArea();
                                    String country = addresses.get(0).getCountryName();
                                    String postCode = addresses.get(0).getPostalCode();
                                    String knownName1 = addresses.get(0).getFeatureName();
                                } else {
                                    addressLine = null;
                                }

                                //==================new Address=================================//
                                if (addressLine != null && addressLine.length() > 0) {
                                    locationOfflineModel.setAddress(addressLine.replace("\"", " "));
                                }
                            }
                        } else {

                            locationOfflineModel.setLatitude("");

                            locationOfflineModel.setLongitude("");
                            locationOfflineModel.setAddress("");
                        }

                        // Fixed reason text marks queued route points.
                        locationOfflineModel.setReason("jordan offline Tracking");
                        locationOfflineModel.setImageName("");
                        Log.i("realm results:", "" + locationOfflineModel.toString());

                        String strDate = CurrentDateAndTime();

                        // Updates the stored login date, the same way an offline punch does.
                        loginResp.setLoginDate(strDate);

                        Pref.setCustomObject(getActivity(), PrefKey.UserData, loginResp);
                        loginResp = getUSerData();

                        String strtime = CurrentDateAndTime();
                        SimpleDateFormat formatterto = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        //===============parse check date===============================================//
                        Date date = null;
                        try {
                            date = formatterto.parse(strtime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat simpleDateformattime = new SimpleDateFormat("hh:mm:ss aa");
                        String text = simpleDateformattime.format(date);
                        SimpleDateFormat simpleDateformatDate = new SimpleDateFormat("MMM dd, yyyy");
                        String Date = simpleDateformatDate.format(date);
                        final String checkinStatus;

                        if ("I".equals(IOFlag)) {
                            checkinStatus = getResources().getString(R.string.checkin);
                        } else {
                            checkinStatus = getResources().getString(R.string.check_out);
                        }


                        // Route points also overwrite the stored last time and date, in hh:mm:ss
                        // aa and MMM dd, yyyy form.
                        Pref.setString(getActivity(), PrefKey.INOUTTIME, text);
                        Pref.setString(getActivity(), PrefKey.INOUTDATE, Date);
                    } else {

                        AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.select_date_time));
                    }

                }
            });
        }
    }

    public static String convertDate(String dateInMilliseconds, String dateFormat) {
        // Formats the millisecond count in the device's time zone; a non-numeric string throws
        // NumberFormatException.
        return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
    }

    public static String dateFormatValue(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd, yyyy");
        // Date.parse throws IllegalArgumentException for text it cannot read.
        return dateFormat.format(Date.parse(date));
    }

    public void checkConnection() {

        // Relaxes the thread policy, then uploads queued attendance first and route points second
        // when the internet check passes.
        boolean isConnected = ConnectivityReceiver.isConnected();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            if (InternetUtils.isInternetIsConnected(getParentActivity())) {
                showSnack(isConnected);
                // showSnack sets Sync to 1 before this runs when it starts an upload, so the route
                // points then wait for a later connectivity change.
                syncOfflineLocations(isConnected);
            } else {
                AlertUtils.showSimpleAlert(getActivity(), getResources().getString(R.string.app_name), getResources().getString(R.string.e_no_internet));
            }
        }
    }

    public void showSnack(boolean isConnected) {

        if (isConnected) {
            // color is set but not shown by this method.
            color = Color.WHITE;
            // Reads all queued attendance rows; with none, nothing is sent.
            final RealmResults results = realm.where(AttendanceOfflineModel.class).findAll();
            Log.i("results realm:", "" + realm.toString());
            if (results.size() > 0) {
                List<Address> addresses = new ArrayList<>();
                final List<AttendanceOfflineModel> filter = new ArrayList<>();
                // copyFromRealm returns unmanaged copies, and depth 0 copies no linked objects, so
                // the rows can be read and changed outside a transaction.
                ArrayList<AttendanceOfflineModel> attendanceOfflineModels = (ArrayList<AttendanceOfflineModel>) realm.copyFromRealm(results, 0);
                for (int i = 0; i < attendanceOfflineModels.size(); i++) {
                    final AttendanceOfflineModel attendanceOfflineModel = attendanceOfflineModels.get(i);
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    String address = "";
                    // Empty or non-numeric stored coordinates, from rows saved without a fix,
                    // raise NumberFormatException and leave the address empty.
                    try {
                        // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                        addresses = geocoder.getFromLocation(
                                Double.parseDouble(attendanceOfflineModel.getLatitude()),
                                Double.parseDouble(attendanceOfflineModel.getLongitude()),
                                1);
                        if (addresses != null && addresses.size() > 0) {
                            address = addresses.get(0).getAddressLine(0);
                            String   city = addresses.get(0).getLocality();
                            String   state = addresses.get(0).getAdminArea();
                            String   country = addresses.get(0).getCountryName();
                            String   postCode = addresses.get(0).getPostalCode();
                            String knownName1 = addresses.get(0).getFeatureName(); // Only if available else return NULL
                            if (TextUtils.isEmpty(knownName1)) {
                                stringAddress = address + "," + city + "," + state + "," + country + "," + "" + "," + postCode;
                            } else {
                                stringAddress = knownName1 + "," + address + "," + city + "," + state + "," + country + "," + postCode;
                            }
                        }

                    } catch (IOException | NumberFormatException e) {
                        // Handles both Geocoder I/O errors and rows whose coordinates cannot be
                        // parsed.
                        e.printStackTrace();
                        stringAddress = "";
                    }

                    //set address

                    final String AddressFinal = address.replace("\"", " ");
                    // The object is an unmanaged copy, so setting its address changes the copy
                    // sent in the JSON, not the stored row.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            attendanceOfflineModel.setAddress(AddressFinal);
                        }
                    });
                    // Every row is kept, whether or not its address was found.
                    filter.add(attendanceOfflineModel);

                }
                String Json = "";
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < filter.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Field names match what the offline insert expects, including the key
                            // spelled Logitude.
                            jsonObject.put("EmpID", filter.get(i).getEmpID());
                            jsonObject.put("CmpID", filter.get(i).getCmpID());
                            jsonObject.put("ForDate", filter.get(i).getForDate());
                            jsonObject.put("IOFlage", filter.get(i).getIOFlage());
                            jsonObject.put("IMEINo", filter.get(i).getIMEINO());
                            jsonObject.put("Latitude", filter.get(i).getLatitude());
                            jsonObject.put("Logitude", filter.get(i).getLongitude());
                            jsonObject.put("Address", filter.get(i).getAddress());
                            jsonObject.put("Reason", filter.get(i).getReason());
                            jsonObject.put("ImageName", filter.get(i).getImageName());
                            // Attendance rows go with Flag 1 and IsOffline 0, while route points
                            // go with Flag 0.
                            jsonObject.put("Flag", 1);
                            jsonObject.put("IsOffline", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    }

                    // An exception while building leaves Json empty, and no upload starts.
                    Json = jsonArray.toString();
                    Log.d("Jaon", Json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Json = "";
                }
                // Sync is shared with syncOfflineLocations. It is 1 while an upload runs and goes
                // back to 0 when the upload fails or its result is confirmed, so uploads from this
                // fragment instance run one at a time.
                if (Sync == 0) {
                    if (!Json.equals("")) {
                        Sync = 1;
                        CheckInOutActionOffline checkInOutAction = new CheckInOutActionOffline(Json);
                        checkInOutAction.execute();

                    }
                }
            }

        } else {
            // Disconnected path: reloads the user if needed and, when compareDates accepts it,
            // stamps the current time as the login date.
            if (loginResp == null) {
                loginResp = getUSerData();
            }
            if (compareDates(loginResp.getLoginDate(), CurrentDateAndTime())) {
                String strDate = CurrentDateAndTime();
                loginResp.setLoginDate(strDate);
                Pref.setCustomObject(getActivity(), PrefKey.UserData, loginResp);
                loginResp = getUSerData();
            }

            // Red marks the disconnected state.
            color = Color.RED;
        }
    }

    public void syncOfflineLocations(boolean isConnected) {

        if (isConnected) {
            // Uses its own default Realm instance, separate from the fragment's realm field.
            Realm defaultRealm = Realm.getDefaultInstance();
            final RealmResults results = defaultRealm.where(LocationOfflineModel.class).findAll();
            Log.i("realm results size", "******" + results.size());
            if (results.size() > 0) {
                List<Address> addresses = new ArrayList<>();
                final List<LocationOfflineModel> filter = new ArrayList<>();
                // Unmanaged copies with depth 0, as in showSnack.
                ArrayList<LocationOfflineModel> locationOfflineModels = (ArrayList<LocationOfflineModel>) defaultRealm.copyFromRealm(results, 0);
                Log.i("attendanceOffline size:", "" + filter.size());
                for (int i = 0; i < locationOfflineModels.size(); i++) {
                    final LocationOfflineModel locationOfflineModel = locationOfflineModels.get(i);
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                        addresses = geocoder.getFromLocation(
                                Double.parseDouble(locationOfflineModel.getLatitude()),
                                Double.parseDouble(locationOfflineModel.getLongitude()),
                                1);
                        if (addresses != null && addresses.size() > 0) {
                            String address = addresses.get(0).getAddressLine(0);
                            String city = addresses.get(0).getLocality();
                            String state = addresses.get(0).getAdminArea();
                            String country = addresses.get(0).getCountryName();
                            String postCode = addresses.get(0).getPostalCode();
                            String knownName = addresses.get(0).getFeatureName();
                            if (TextUtils.isEmpty(knownName)) {
                                // Here the full comma-joined form is used as the address, not just
                                // the line; a row with no result reuses the previous
                                // stringAddress.
                                stringAddress = address + "," + city + "," + state + "," + country + ",," + postCode;
                            } else {
                                stringAddress = knownName + "," + address + "," + city + "," + state + ","
                                        + country + "," + postCode;
                            }
                        }

                    } catch (IOException | NumberFormatException e) {
                        e.printStackTrace();
                        stringAddress = "";
                    }

                    //set address
                    final String AddressFinal = stringAddress.replace("\"", " ");
                    // Sets the address on the unmanaged copy only, so the stored row is unchanged.
                    defaultRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            locationOfflineModel.setAddress(AddressFinal);
                        }
                    });
                    filter.add(locationOfflineModel);

                }
                String Json = "";
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < filter.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("EmpID", filter.get(i).getEmpID());
                            jsonObject.put("CmpID", filter.get(i).getCmpID());
                            jsonObject.put("ForDate", filter.get(i).getForDate());
                            jsonObject.put("IOFlage", filter.get(i).getIOFlage());
                            jsonObject.put("IMEINo", filter.get(i).getIMEINO());
                            jsonObject.put("Latitude", filter.get(i).getLatitude());
                            jsonObject.put("Logitude", filter.get(i).getLongitude());
                            jsonObject.put("Address", filter.get(i).getAddress());
                            jsonObject.put("Reason", filter.get(i).getReason());
                            jsonObject.put("ImageName", filter.get(i).getImageName());
                            // Route points go with Flag 0 and no IsOffline key.
                            jsonObject.put("Flag", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    }

                    Json = jsonArray.toString();
                    Log.d("Jaon", Json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Json = "";
                }
                // Skipped while an upload started by showSnack runs.
                if (Sync == 0) {
                    if (!Json.equals("")) {
                        Sync = 1;
                        LocationUpdate locationUpdate = new LocationUpdate(Json);
                        locationUpdate.execute();
                    }
                }
            }
        }
    }

    /**
     * Queries the cell-tower geolocation service and then starts the online punch with the
     * returned coordinates.
     */
    public class GetCellLocation extends AsyncTask<String, Void, String> {

        /**
         * Filled only on HTTP 200; onPostExecute reads it.
         */
        String server_response = "";

        @Override
        protected String doInBackground(String... strings) {

            URL url;
            HttpURLConnection urlConnection = null;

            try {

                url = new URL(strings[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();
                Log.e("cellLocation", "responsecode::" + responseCode);
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    server_response = readStream(urlConnection.getInputStream());
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The result travels through server_response, as in GetMethodDemo.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("cellLocation Response", "" + server_response);
            try {
                // Expects a data object with lat and lon; a failed request or missing field stops
                // at the JSONException log, and no punch is sent.
                JSONObject jsonObject = new JSONObject(server_response);
                Log.e("cellLocation result", "" + jsonObject.getString("result"));
                JSONObject jsonData = jsonObject.getJSONObject("data");

                Log.e("cellLocation latiude", "" + jsonData.getString("lat"));
                Log.e("cellLocation longitude", "" + jsonData.getString("lon"));

                // The cell position replaces the shared coordinates, so CheckInOutAction geocodes
                // and sends it.
                Constant.CURRENT_LATITUDE = Double.parseDouble(jsonData.getString("lat"));
                Constant.CURRENT_LONGITUDE = Double.parseDouble(jsonData.getString("lon"));
                new CheckInOutAction().execute();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public boolean stopService() {
        // Only clears the reference; it stops no running service and returns true.
        if (locatorService != null) {
            locatorService = null;
        }
        return true;
    }

    private boolean checkPermissions() {
        // Checks fine location only; coarse location is not considered here.
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Both branches request fine location with code 34, the first through getParentActivity()
        // and the second through getActivity(). ActivityCompat delivers the result to the
        // activity.
        if (shouldProvideRationale) {
            Log.d("service121", "Displaying permission rationale to provide additional context.");

            ActivityCompat.requestPermissions(getParentActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);

        } else {
            Log.d("service34343", "Requesting permission");
            // Request permission.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Handles only code 34; an empty result array, as when the request is interrupted, is
        // ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0) {
                // On a grant, route updates start only if the service is bound.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (mService != null) {
                        mService.requestLocationUpdates();
                    }
                } else {
                    // Permission denied: open the app details settings
                    Intent intent = new Intent();
                    // On a denial, opens this app's details screen in system settings so the
                    // permission can be granted there.
                    intent.setAction(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Uses the fixed package name com.orange.payroll to build the settings URI,
                    // not the running context's package name.
                    Uri uri = Uri.fromParts("package",
                            "com.orange.payroll", null);
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        }
    }
}
