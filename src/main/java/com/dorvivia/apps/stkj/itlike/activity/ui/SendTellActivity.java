/*
 * Lets the user write a text post, attach pictures and publish it as a Topic through NetWorkImp.
 * The screen then closes with a result whose "not" extra is "true" after publishing and "false"
 * after cancel or back. Pictures live in tellpictureLs, which GridAdapter shows with one extra add
 * tile. Tapping that tile asks for camera and storage permissions and opens SelectImageActivity;
 * the chosen image comes back through onActivityResult and UpdateImageUtil into the list. A
 * thumbnail tap opens it full size, and its delete badge removes it on the server, then from the
 * local LitePal table and the list.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mPicture;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Topic;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.ServiecFactory;
import com.dorvivia.apps.stkj.itlike.network.UpImagebackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.receiver.NetWorkReceiver;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.NeworkUtils;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.dorvivia.apps.stkj.itlike.util.UpdateImageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/*发布*/
public class SendTellActivity extends BaseActivity implements NetWorkReceiver.EventHandler {

    @BindView(R.id.sendtell_cancel_tv)
    TextView sendtellCancelTv;
    @BindView(R.id.activity_sendtell_tv)
    TextView activitySendtellTv;
    @BindView(R.id.sendtell_tell_ed)
    EditText sendtellTellEd;
    @BindView(R.id.sendtell_gv)
    GridView sendtellGv;
    /**
     * Opens this screen for a result. context must be an Activity because it is cast for
     * startActivityForResult; the two extras are read back in initView.
     */
    public void mStartActivityForResult(Context context,String picturePath,String pictureId,int requestCode){
        Intent intent = new Intent(context,SendTellActivity.class);
        intent.putExtra("picturePath",picturePath);
        intent.putExtra("pictureId",pictureId);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }
    private View mNetErrorView;
    private GridAdapter gridAdapter;
    private ArrayList<mPicture> tellpictureLs = new ArrayList<>();
    /**
     * Request code for SelectImageActivity; onActivityResult passes every result, including this
     * one, to UpdateImageUtil.
     */
    private static int LOAD_PICTURE = 4;
    private String picturePath;
    private int ordernum = 0;
    private Topic topic;
    private Topic.TopicBean topicBean;
    private String pictureId;
    private File newFile;
    private File oldFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_tell);
        ButterKnife.bind(this);
        mNetErrorView = findViewById(R.id.net_status_bar_top);
        // Only the offline bar uses clickListener, which opens the Wi-Fi settings; the bound text
        // views go through onClick instead.
        mNetErrorView.setOnClickListener(clickListener);
        initView();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.net_status_bar_top:
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    break;
            }
        }

    };

    private void initView() {
        //获取上次的图片
        picturePath = getIntent().getStringExtra("picturePath");
        pictureId = getIntent().getStringExtra("pictureId");

        // The adapter holds the same list instance as tellpictureLs, so later adds and removals
        // only need notifyDataSetChanged to appear.
        gridAdapter = new GridAdapter(this, tellpictureLs);
        sendtellGv.setAdapter(gridAdapter);
        sendtellGv.setOnItemClickListener(gridlinstener);
    }

    @OnClick({R.id.sendtell_cancel_tv, R.id.activity_sendtell_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendtell_cancel_tv:
                // Cancel reports "not" as "false" so the caller can tell that nothing was
                // published.
                Intent intent = new Intent();
                intent.putExtra("not","false");
                setResult(RESULT_OK,intent);
                finish();

                break;
            case R.id.activity_sendtell_tv:
                sendTell();

                break;
        }
    }

    AdapterView.OnItemClickListener gridlinstener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position equal to the list size is the add tile. For example, with two pictures,
            // position 2 opens the picker and positions 0 and 1 open the viewer.
            if (tellpictureLs.size() == position) {
                //调用打开相册或相机
                applyPermission();
            } else {
                Intent intent = new Intent(SendTellActivity.this, LargerViewActivity.class);
                ArrayList<String> path = new ArrayList<>();
                // The viewer gets a one-entry list made from ServiecFactory.IMGURL plus the stored
                // path, starting at index 0 with deleting turned off.
                path.add(ServiecFactory.IMGURL + tellpictureLs.get(position).getPicturePath());
                intent.putStringArrayListExtra("path", path);
                intent.putExtra("isDelect", false);
                intent.putExtra("showposition", 0);
                startActivity(intent);
            }
        }
    };

    /**
     * Marks the post as published ("not" is "true") and closes the screen; sendTell calls it right
     * after handing the topic to NetWorkImp.
     */
    private void Result(){
        Intent intent = new Intent();
        intent.putExtra("not","true");
        setResult(RESULT_OK,intent);
        finish();
    }

    private void setTopic(String token, Topic topic) {
        NetWorkImp.Instance(this).setTopic(token, topic);
    }

    @Override
    public void onNetChange(boolean isNetConnected) {

    }

    public class GridAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<mPicture> pictureid;
        private int selectedPosition = -1;
        private LayoutInflater inflater;

        public GridAdapter(Context context, ArrayList<mPicture> pictureId) {
            this.inflater = LayoutInflater.from(context);
            this.pictureid = pictureId;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // One extra slot for the add tile, so an empty list still shows one cell.
            return pictureid.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return pictureid.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("position", String.valueOf(position));
            // Each call inflates a new cell and ignores convertView, so every cell's listener and
            // tag are set fresh.
            View view = inflater.inflate(R.layout.glidview_item, null);
            ImageView image = view.findViewById(R.id.glidview_iv);
            ImageView imagedelete = view.findViewById(R.id.iv_photo_delete);
            imagedelete.setVisibility(View.VISIBLE);
            Log.d("position12", "getView: " + position + "size" + pictureid.size());
            // On the add tile the delete badge is hidden, and once three pictures are present the
            // tile at index 3 also hides its image.
            if (position == pictureid.size()) {
                image.setImageResource(R.drawable.photo);
                imagedelete.setVisibility(View.GONE);
                if (position == 3) {
                    image.setVisibility(View.GONE);
                }
            } else {
                Log.e("pictureid345", String.valueOf(pictureid.get(position)) + "   " + position);
                LoadImgUtils.instance().notHeaderNetPath(mContext, pictureid.get(position).getPicturePath(), 1.0F, image);
                // The tag carries the index that deleteOnClickListener reads back to pick the
                // picture.
                imagedelete.setTag(position);
                imagedelete.setOnClickListener(deleteOnClickListener);
            }

            return view;
        }
    }

    //删除
    private View.OnClickListener deleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag index gives both the server id and the list position; true means the list
            // and the local table are updated on success.
            delPhotos(tellpictureLs.get((Integer) v.getTag()).getNetpictureId(), (Integer) v.getTag(), true);
        }
    };

    private void delPhotos(final String photoid, final int position, final Boolean isupordel) {
        // The picture is captured before the request, so the later remove works by object even if
        // indexes shift while the request runs.
        final mPicture picture = isupordel ? tellpictureLs.get(position) : null;
        NetWorkImp.Instance(this).delPhotos(new CallbackLinstern() {

            @Override
            public void onSuccess(Object obj) {
                if (isupordel) {
                    ToastUtils.showShortToast(String.valueOf(obj));
                    // On success the local database rows go first, then the in-memory entry, then
                    // the grid refreshes.
                    delLocalPhotos(picture.getNetpictureId());
                    tellpictureLs.remove(picture);
                    gridAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isupordel) {
                    ToastUtils.showShortToast(errorCode);
                }
            }
        }, ApplicationInstance.getToken(), photoid);
    }

    //删除本地数据库
    private void delLocalPhotos(final String pictureId) {
        // Runs on a background thread so the database write stays off the UI thread; it removes
        // every row whose netpictureId matches.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSupport.deleteAll(mPicture.class, "netpictureId=?", pictureId);
            }
        }).start();
    }

    private void getPicture() {
        Intent intent = new Intent(SendTellActivity.this, SelectImageActivity.class);
        startActivityForResult(intent, LOAD_PICTURE);
    }
    public void applyPermission() {
        // RxPermissions emits true only when all three permissions are granted; any denial opens
        // this app's settings page instead.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Log.e("applyPermission", "权限已开启");
                            getPicture();
                            //已开启权限
                        } else {
                            Toast.makeText(SendTellActivity.this, "您没有授权该权限，请在设置中打开授权该权限", Toast.LENGTH_SHORT).show();
                            Log.e("applyPermission", "权限不授权");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            // Request code 88 also comes back through onActivityResult.
                            startActivityForResult(intent, 88);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading indicator goes up before UpdateImageUtil handles the result; the code-4
        // success branch and the failure branch take it down.
        show();
        UpdateImageUtil.getInstance().imageResult(requestCode, resultCode, data, this, "", "", new UpImagebackLinstern() {
            @Override
            public void onSuccess(int code, Object... obj) {
                switch (code) {
                    case 4:
                        dismiss();
                        // obj[1] is the mPicture added to the grid; its net picture id is what
                        // sendTell and delete use.
                        tellpictureLs.add((mPicture) obj[1]);
                        gridAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(String errorCode) {
                dismiss();
                // An empty error code closes the loading indicator without a toast.
                if (!TextUtils.isEmpty(errorCode)) {
                    ToastUtils.showShortToast(errorCode);
                }
            }

            @Override
            public void onResultPath(ArrayList<String> path) {

            }
        });
    }

    private void sendTell() {
        topic = new Topic();
        topicBean = new Topic.TopicBean();
        String sentell = sendtellTellEd.getText().toString();
        // Photos are sent as their server ids, in grid order.
        ArrayList<String> photos = new ArrayList<>();
        for (mPicture mp : tellpictureLs) {
            photos.add(mp.getNetpictureId());
        }
        // The topic is built, sent and the screen closed only when ToastUtils.showShortToast
        // returns true for the content check.
        if (ToastUtils.showShortToast("内容", sentell, getString(R.string.isemtrysell))) {
            topicBean.setTopicContent(sentell);
            topicBean.setPhotos(photos);
            topic.setTopic(topicBean);
            setTopic(ApplicationInstance.getToken(), topic);
            Result();
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not get "not" as "false".
        Intent intent = new Intent();
        intent.putExtra("not","false");
        setResult(RESULT_OK,intent);
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the bar is correct after returning from Wi-Fi settings;
        // onNetChange does not update it.
        if (!NeworkUtils.isAvailable(this)) {
            mNetErrorView.setVisibility(View.VISIBLE);
        } else {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
