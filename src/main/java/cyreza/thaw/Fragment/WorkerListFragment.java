package cyreza.thaw.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cyreza.thaw.Adapter.Worker;
import cyreza.thaw.Adapter.WorkerRecyclerViewCardViewAdapter;
import cyreza.thaw.R;
import cyreza.thaw.customerdashboard.CustomerDashboard;
import cyreza.thaw.parse.AsyncTaskCompleteListener;
import cyreza.thaw.parse.HttpRequester;
import cyreza.thaw.util.AJUtils;
import cyreza.thaw.util.Const;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business's workers as cards (workerslist). The + button opens a form that adds a worker
 * (addworker) with the user name and password the worker logs in with.
 */
public class WorkerListFragment extends Fragment implements AsyncTaskCompleteListener {
    private static final int CAMERA_REQUEST = 20;
    RecyclerView recyclerView;
    WorkerRecyclerViewCardViewAdapter mAdapter;
    List<Worker> worker_list = new ArrayList<>();
    TextView noservice;
    LinearLayout addform;
    EditText edit_wfname, edit_wlname, edit_wemail, edit_wphone, edit_wusername, edit_wpassword;
    ImageView workerphoto;
    String provider_name;
    String encodedImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomerDashboard.title.setText(R.string.Worker_List);
        return inflater.inflate(R.layout.fragment_worker_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.worker_recyler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WorkerRecyclerViewCardViewAdapter(worker_list, getContext());
        recyclerView.setAdapter(mAdapter);
        noservice = view.findViewById(R.id.noservice);
        addform = view.findViewById(R.id.addform);
        edit_wfname = view.findViewById(R.id.edit_wfname);
        edit_wlname = view.findViewById(R.id.edit_wlname);
        edit_wemail = view.findViewById(R.id.edit_wemail);
        edit_wphone = view.findViewById(R.id.edit_wphone);
        edit_wusername = view.findViewById(R.id.edit_wusername);
        edit_wpassword = view.findViewById(R.id.edit_wpassword);
        workerphoto = view.findViewById(R.id.workerphoto);
        SharedPreferences shared = getContext().getSharedPreferences("key1", Context.MODE_PRIVATE);
        provider_name = shared.getString("USER_NAME", "");

        FloatingActionButton fab = view.findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addform.setVisibility(addform.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        Button btbrowse = view.findViewById(R.id.btbrowse);
        btbrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        Button btn_addworker = view.findViewById(R.id.btn_addworker);
        btn_addworker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_wfname.getText().toString().isEmpty()) {
                    edit_wfname.setError("Please Enter First Name");
                } else if (edit_wusername.getText().toString().isEmpty()) {
                    edit_wusername.setError(getString(R.string.Username_required));
                } else if (edit_wpassword.getText().toString().isEmpty()) {
                    edit_wpassword.setError(getString(R.string.Pass_required));
                } else {
                    addworker();
                }
            }
        });
        workerslist();
    }

    private void workerslist() {
        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("url", Const.ServiceType.WORKERLIST);
            map.put(Const.Params.PROVIDERNAME, provider_name);
            new HttpRequester(getActivity(), map, Const.ServiceCode.WORKER, false, this);
        }
    }

    private void addworker() {
        if (!AJUtils.isNetworkAvailable(getActivity())) {
            AJUtils.showToast(getResources().getString(R.string.no_internet), getActivity());
        } else {
            AJUtils.showCustomProgressRequestDialog(getActivity(), getString(R.string.Please_Wait), true, null);
            HashMap<String, String> map = new HashMap<>();
            map.put("url", Const.ServiceType.ADDWORKER);
            map.put(Const.Params.PROVIDERNAME, provider_name);
            map.put(Const.Params.USERNAME, edit_wusername.getText().toString());
            map.put("password", edit_wpassword.getText().toString());
            map.put(Const.Params.WFNAME, edit_wfname.getText().toString());
            map.put(Const.Params.WLNAME, edit_wlname.getText().toString());
            map.put(Const.Params.WEMAILID, edit_wemail.getText().toString());
            map.put(Const.Params.WMNUMBER, edit_wphone.getText().toString());
            map.put(Const.Params.WIMAGE, encodedImage);
            new HttpRequester(getActivity(), map, Const.ServiceCode.WORKERADD, this);
        }
    }

    private void selectImage() {
        final CharSequence[] options = { getString(R.string.Take_Photo), getString(R.string.Gallery), getString(R.string.Cancel) };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                } else if (item == 1) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CAMERA_REQUEST) {
            workerphoto.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == 2) {
            workerphoto.setImageURI(data.getData());
        }
        if (!(workerphoto.getDrawable() instanceof BitmapDrawable)) {
            encodedImage = null;
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) workerphoto.getDrawable()).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
        encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onTaskCompleted(String response, int serviceCode) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        String status = jsonObject.getString("status");
        switch (serviceCode) {
            case Const.ServiceCode.WORKER:
                worker_list.clear();
                if (status.equals("1")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        Worker worker = new Worker();
                        worker.setName(json.getString(Const.Params.WFNAME) + " " + json.getString(Const.Params.WLNAME));
                        worker.setEmailID(json.getString(Const.Params.WEMAILID));
                        worker.setMobileNumber(json.getString(Const.Params.WMNUMBER));
                        worker.setImage(json.getString(Const.Params.WIMAGE));
                        worker_list.add(worker);
                    }
                }
                mAdapter.notifyDataSetChanged();
                noservice.setVisibility(worker_list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case Const.ServiceCode.WORKERADD:
                AJUtils.removeCustomProgressRequestDialog();
                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                if (status.equals("1")) {
                    addform.setVisibility(View.GONE);
                    // an empty form for the next worker
                    for (EditText field : new EditText[] {edit_wfname, edit_wlname, edit_wemail, edit_wphone, edit_wusername, edit_wpassword}) {
                        field.setText(null);
                    }
                    workerphoto.setImageResource(R.drawable.no_image);
                    encodedImage = null;
                    workerslist();
                }
                break;
        }
    }
}
