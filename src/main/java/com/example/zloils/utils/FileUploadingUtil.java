/*
 * Lets the user pick one image from the camera or the gallery, uploads it, and hands the server
 * path back to the caller. A tap on the image opens a chooser. okCamera or okPhoto check
 * permissions and start the camera or the picker. onActivityResult then takes the result, sets
 * tempFile and calls addPictureUril. The upload callback stores the returned path in mPicture and
 * shows the delete button, or resets the image on any failure. The finish button closes the screen
 * only once mPicture is non-empty, sending the path both as an event and as the activity result.
 */
package com.example.zloils.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.zloils.R;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.PictureBean;
import com.example.zloils.bean.event.FileEvent;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.view.AdjustImageView;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/* 图片选择 */
public class FileUploadingUtil extends MyActivity {
    /**
     * Request code used for every permission request in this class, camera and gallery alike; it
     * is not an activity-result code.
     */
    public static final int CAMERA_REQUEST_CODE = 0;
    /**
     * Activity-result code of the camera; onActivityResult shows photoUri and uploads tempFile for
     * it.
     */
    public static final int PAIZHAO_REQUEST_CODE_1 = 101;
    /**
     * Activity-result code of the gallery picker; onActivityResult resolves its URI to a file path
     * before uploading.
     */
    public static final int GALLERY_REQUEST_CODE_1 = 201;
    /**
     * Content type given to the uploaded file part, whatever the image format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
    private static final String TAG = "WD---PictureActivity---";
    private Unbinder mUnbinder;
    /**
     * Set in getPicFromCamera. The camera result is displayed from it.
     */
    private Uri photoUri;
    private int mId;
    private int mFileType;

    @BindView(R.id.public_title)
    TitleBar mPublicTitle;
    @BindView(R.id.tv_tp_name_public)
    TextView mTvTpNamePublic;
    /* 上传图片 */
    @BindView(R.id.add_img_public)
    AdjustImageView mAddImgPublic;
    /* 图片删除 */
    @BindView(R.id.ib_delete_public)
    ImageButton mIbDeletePublic;
    /* 完成 */
    @BindView(R.id.finish_button_public)
    TextView mFinishButtonPublic;

    private String qyId = "";
    private String userToken = "";

    /**
     * The file that addPictureUril uploads: either the camera's target file set in
     * getPicFromCamera or the gallery file set in setPhoto.
     */
    private File tempFile;

    /* 来源 */
    private String mSource = "";
    private String mType = "";
    private String mBjlx = "";
    /**
     * Server path returned by the last successful upload; null or empty means nothing is ready,
     * and the finish button then refuses to close.
     */
    private String mPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera may outlive this screen: the file it writes comes back with the state.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onCreate; without them, a camera result that arrives
        // after recreation would have no file to upload.
        outState.putSerializable("tempFile", tempFile);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected int getTitleId() {
        return R.id.public_title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /* 监听左侧点击事件 */
    @Override
    public void onLeftClick(View v) {
        // Title-bar back asks for confirmation first; only the positive button finishes the
        // screen, and any uploaded path is then dropped without a result.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出图片上传？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();

    }

    /* 监听返回键 */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes the screen; it
        // only opens the same confirmation as the title-bar button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否退出图片上传？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Tag carried in the FileEvent so listeners can tell which caller asked for the picture;
        // it is null if the extra is absent.
        mSource = getIntent().getStringExtra("img_uploading");
        /* sp获取用户token */
        userToken = Preferences.getPreferences(this).getLoginUserToken();
        /* 默认隐藏删除按钮 */
        mIbDeletePublic.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        /* 点击完成 */
        mFinishButtonPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty covers both the initial null and the empty string set by
                // delete.
                if (TextUtils.isEmpty(mPicture)) {
                    ToastUtils.s(FileUploadingUtil.this, "请上传图片完成后点击！！！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mPicture", mPicture);
                    // The result goes out twice: through EventBus tagged with mSource, and through
                    // setResult.
                    EventBus.getDefault().post(new FileEvent(mSource, mPicture, 0, 0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        /* 删除 */
        mIbDeletePublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddImgPublic.setImageResource(R.mipmap.add_img);
                // Clearing mPicture makes the finish button refuse again; tempFile is left as it
                // is until the next pick replaces it.
                mPicture = "";
                mIbDeletePublic.setVisibility(View.GONE);
            }
        });

        /* 上传图片 */
        mAddImgPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser cannot be dismissed by tapping outside it, so the user must pick
                // camera or gallery; both pass flag 1, the only value that starts an activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("选择上传方式");
                builder.setPositiveButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okCamera(1);
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        okPhoto(1);
                    }
                }).setCancelable(false).create().show();
            }
        });
    }

    /**
     * Checks permissions in order and starts the gallery only when all checks pass; otherwise it
     * requests the first missing permission and does nothing else.
     */
    private void okPhoto(int flag) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //      没有权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
                } else {
                    choosePhoto(flag);
                }
            }
        }
    }

    /**
     * Same pattern for the camera: CAMERA, then WRITE_EXTERNAL_STORAGE, then
     * READ_EXTERNAL_STORAGE; getPicFromCamera runs only when all three are granted, and each
     * failed check requests just that one permission.
     */
    private void okCamera(int flag) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //      没有权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
                } else {
                    getPicFromCamera(flag);
                }
            }
        }
    }

    private void choosePhoto(int flag) {
        // ACTION_PICK over MediaStore's external images lets a gallery app return a content URI in
        // the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Only flag 1 launches; any other value builds the intent and returns without effect.
        if (1 == flag) {
            startActivityForResult(intent, GALLERY_REQUEST_CODE_1);
        }
    }

    private void getPicFromCamera(int flag) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The current time in milliseconds makes each shot's name distinct; patrUri turns e.g.
        // 12345 into .../DCIM/Cameras2/IMG_12345.jpg.
        String fileName = System.currentTimeMillis() + "";
        String newpath = patrUri(fileName);
        // tempFile must be set before launching, because onActivityResult uploads it without
        // reading anything from the camera's result intent.
        tempFile = new File(newpath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.example.zloils.fileprovider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            // Below API 24 the camera is given the file URI itself.
            photoUri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        if (1 == flag) {
            startActivityForResult(intent, PAIZHAO_REQUEST_CODE_1);
        }
    }

    /**
     * Accepts the picked file only if FileSizeUtil reports a non-empty size text. For number 1 the
     * file becomes tempFile. For any other number tempFile stays unchanged, but true is still
     * returned.
     */
    private boolean setPhoto(int number, String picStr) {
        boolean flag = true;
        File pictureF = new File(picStr);
        String picStr_xz = FileSizeUtil.getAutoFileOrFilesSize(picStr);
        if (!TextUtils.isEmpty(picStr_xz)) {
            if (1 == number) {
                tempFile = pictureF;
                Log.i(TAG, "图片1的大小：" + picStr_xz);
            } else {
                Log.e(TAG, "相册选择图片异常！number：" + number);
            }
        } else {
            flag = false;
        }

        return flag;
    }

    //uri转文件路径
    public String parseUri(Intent data) {
        // Resolves a picker URI to a filesystem path by asking the content resolver for the DATA
        // column; when the query returns no cursor, the URI's own path is used instead.
        Uri uri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
        String actual_image_path = null;
        if (actualimagecursor == null) {
            actual_image_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // With no row or no path column the path is empty, and setPhoto refuses it.
            actual_image_path = actualimagecursor.moveToFirst() && actual_image_column_index != -1
                    ? actualimagecursor.getString(actual_image_column_index) : "";
            // Closed before returning so the cursor is released on both the found and the empty
            // path.
            actualimagecursor.close();
        }
        return actual_image_path;
    }

    /**
     * Builds the camera's target path under external storage's DCIM/Cameras2 folder, creating the
     * folder first so the file can be written there.
     */
    private String patrUri(String fileName){
        fileName = "IMG_" + fileName + ".jpg";
        //目录
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Cameras2/";
        File filetemp = new File(path);
        if(!filetemp.exists()){
            filetemp.mkdirs();
        }
        String picPath = path + fileName;
        return picPath;
    }

    public void addPictureUril(int flag) {
        // Sends tempFile as a multipart form part named file under its own file name; tempFile
        // must already be set by the camera launch or by setPhoto.
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, tempFile);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", tempFile.getName(), fileBody).build();
        DriverApi driverApi = RetrofitGovernmentUtils.getInstance().create(DriverApi.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so views are updated directly.
        driverApi.getFileData(body).enqueue(new Callback<PictureBean>() {
            @Override
            public void onResponse(Call<PictureBean> call, Response<PictureBean> response) {
                // Only code UPLOAD_SUCCSSS with a non-null path counts as success; every other
                // outcome shows a toast, puts back the placeholder image and hides delete.
                if (response != null && response.isSuccessful()) {
                    if (response.body() == null) {
                        ToastUtils.s(FileUploadingUtil.this, "上传图片失败！");
                        mAddImgPublic.setImageResource(R.mipmap.add_img);
                        mIbDeletePublic.setVisibility(View.GONE);
                    } else {
                        if ("UPLOAD_SUCCSSS".equals(response.body().getCode())) {
                            if (response.body().getPath() == null) {
                                ToastUtils.s(FileUploadingUtil.this, "上传图片失败！");
                                mAddImgPublic.setImageResource(R.mipmap.add_img);
                                mIbDeletePublic.setVisibility(View.GONE);
                            } else {
                                // The delete button is made visible only here, so it appears only
                                // for a picture whose upload returned a path.
                                mPicture = response.body().getPath();
                                Log.i(TAG, "mPicture：" + mPicture);
                                mIbDeletePublic.setVisibility(View.VISIBLE);
                            }
                        } else if ("UPLOAD_FAILURE".equals(response.body().getCode())) {
                            ToastUtils.s(FileUploadingUtil.this, "上传失败！");

                            mAddImgPublic.setImageResource(R.mipmap.add_img);
                            mIbDeletePublic.setVisibility(View.GONE);
                        } else {
                            ToastUtils.s(FileUploadingUtil.this, "请求异常！");
                            mAddImgPublic.setImageResource(R.mipmap.add_img);
                            mIbDeletePublic.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.s(FileUploadingUtil.this, "网络连接错误！");
                    mAddImgPublic.setImageResource(R.mipmap.add_img);
                    mIbDeletePublic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PictureBean> call, Throwable t) {
                t.printStackTrace();
                ToastUtils.s(FileUploadingUtil.this, "上传图片失败！");
                mAddImgPublic.setImageResource(R.mipmap.add_img);
                mIbDeletePublic.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous picture and state in
        // place.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PAIZHAO_REQUEST_CODE_1:
                    // The image is read from photoUri rather than from data, since the camera
                    // wrote it to the file given as EXTRA_OUTPUT.
                    mAddImgPublic.setImageURI(photoUri);
                    addPictureUril(1);
                    break;
                case GALLERY_REQUEST_CODE_1:
                    // The preview is set from the content URI before the path is checked, so a
                    // failed setPhoto still leaves the picture shown.
                    String uri = parseUri(data);
                    mAddImgPublic.setImageURI(data.getData());
                    if (setPhoto(1, uri)) {
                        addPictureUril(1);
                    } else {
                        ToastUtils.s(this, "获取图片失败");
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
