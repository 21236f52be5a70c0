/*
 * Lets the user edit their avatar, nickname and signature. onCreate fills the views from the
 * intent extras niceName, headImgUrl and mySign. Tapping the photo row opens ImagePicker;
 * onActivityResult writes the chosen image to a fixed file and uploads it, and the path that comes
 * back replaces headImgUrl and the shown avatar. Tapping accomplish checks headImgUrl and the
 * nickname, then posts all three values to /v1/my/set_info and closes on code 1. headImgUrl is the
 * shared state that links the upload step to the save step.
 */
package com.example.zhixueproject.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.zhixueproject.R;
import com.example.zhixueproject.custom.BaseMapActivity;
import com.example.zhixueproject.custom.BitmapFileUtil;
import com.example.zhixueproject.custom.GlideLoader;
import com.example.zhixueproject.custom.LogUtil;
import com.example.zhixueproject.custom.MyProgressBaseActivity;
import com.example.zhixueproject.custom.ToastUtil;
import com.lcw.library.imagepicker.ImagePicker;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class MineAlterDatumActivity extends BaseMapActivity implements View.OnClickListener {
    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.tv_app_accomplish)
    TextView tvAppAccomplish;
    @BindView(R.id.riv_datum_photo)
    RoundedImageView rivDatumPhoto;
    @BindView(R.id.rl_datum_photo)
    RelativeLayout rlDatumPhoto;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_alter_name)
    RelativeLayout rlAlterName;
    @BindView(R.id.tv_alter_sex)
    TextView tvAlterSex;
    @BindView(R.id.rl_alter_sex)
    RelativeLayout rlAlterSex;
    @BindView(R.id.tv_alter_birthday)
    TextView tvAlterBirthday;
    @BindView(R.id.rl_alter_birthday)
    RelativeLayout rlAlterBirthday;
    @BindView(R.id.et_motto)
    EditText etMotto;

    private Bundle bundle;

    /**
     * The request code given to ImagePicker and checked again in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private ArrayList<String> mImagePaths;
    /**
     * The re-encoded image file that onActivityResult passes to onAlterUpload.
     */
    private File resultImgFile;
    private Uri uriTempFile;
    private String nickname;
    /**
     * Starts as the avatar URL from the intent. A successful upload replaces it, and onMySetInfo
     * sends its current value.
     */
    private String headImgUrl;
    private String mySign;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_alter_activity);
        ButterKnife.bind(this);
        onTheFirstLayout("colorFF");
        // This local bundle shadows the bundle field, which stays null.
        Bundle bundle = getIntent().getExtras();
        // The nickname arrives under the key niceName and is shown in editSearch.
        nickname = bundle.getString("niceName");
        headImgUrl = bundle.getString("headImgUrl");
        mySign = bundle.getString("mySign");
        editSearch.setText(nickname);
        etMotto.setText(mySign);
        // Glide loads the current avatar from the URL passed in.
        Glide.with(mContext).load(headImgUrl).into(rivDatumPhoto);
        ivAppBarBack.setOnClickListener(this);
        tvAppAccomplish.setOnClickListener(this);
        rlDatumPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_bar_back:
                finish();
                break;
            case R.id.rl_datum_photo:
                clickAlbum();
                break;
            case R.id.tv_app_accomplish:
                // Saving is blocked while headImgUrl is empty. That can happen when no URL was
                // passed in and no upload has succeeded yet.
                if (TextUtils.isEmpty(headImgUrl)) {
                    ToastUtil.showToast(mContext, "请正确设置头像");
                    return;
                }
                // The nickname is trimmed, so a name of only spaces counts as empty.
                nickname = editSearch.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast(mContext, "请正确填写昵称");
                    return;
                }
                onMySetInfo();
                break;
        }
    }

    private void onMySetInfo() {
        // The signature may be empty, because only the avatar and the nickname are required.
        mySign = etMotto.getText().toString().trim();
        /**
         * 更新用户信息接口名称: /v1/my/set_info
         * headimgurl： 头像
         * wxname: 用户昵称
         * my_sign: 个人签名
         */
        mapParam.put("headimgurl", headImgUrl);
        mapParam.put("wxname", nickname);
        mapParam.put("my_sign", mySign);
        // requestPostToken is the token-carrying request helper, also used by MineFragment for
        // /v1/my/info.
        requestPostToken("/v1/my/set_info", mapParam, false, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                AlterUploadBean alterUploadBean = JSON.parseObject(data, AlterUploadBean.class);
                // The screen closes only on code 1. Any other result leaves it open with no
                // message.
                if (alterUploadBean.getCode() == 1) {
                    ToastUtil.showToast(mContext, "信息修改成功");
                    finish();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens ImagePicker limited to one image, with the camera button on and videos off. The result
     * comes back in onActivityResult under REQUEST_SELECT_IMAGES_CODE.
     */
    private void clickAlbum() {
        ImagePicker.getInstance()
                .setTitle("相册")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setMaxCount(1)//设置最大选择图片数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and cancelled picks, are left to the superclass alone.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            //添加图片返回
            mImagePaths = data.getStringArrayListExtra("selectItems");
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("当前选中图片路径：\n\n");
            // clickAlbum sets setMaxCount(1), so one picked path means one pass and one upload.
            for (int i = 0; i < mImagePaths.size(); i++) {
                //裁剪完成保存的路径
                uriTempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small" + ".jpg");
                String path = uriTempFile.getPath();
                // The bitmap is decoded from the first picked path.
                Bitmap resultBitmap = BitmapFactory.decodeFile(mImagePaths.get(0));
                // A file that cannot be read or decoded gives no bitmap and is not uploaded.
                if (resultBitmap == null) {
                    ToastUtil.showToast(mContext, "请正确设置头像");
                    return;
                }
                resultImgFile = BitmapFileUtil.bitmap2File(resultBitmap, path);
                LogUtil.e("裁剪图片后：", "path:" + path + "\tbitmap size =" + resultBitmap.getByteCount() + "\nfile=" + resultImgFile);
                // The avatar is uploaded right after the pick, before the user presses accomplish.
                onAlterUpload(resultImgFile);
            }
        }
    }

    /**
     * Adds the file to mapParam and posts it to /v1/upload. On code 1 the returned path is both
     * shown in the avatar view and stored in headImgUrl, which the save step then sends.
     */
    private void onAlterUpload(File resultImgFile) {
        /**
         * 文件上传接口名称:
         * /v1/upload
         * file:要上传的文件
         */
        mapParam.put("file", resultImgFile);
        // The true flag here is the same one used by the login and SMS requests, unlike the false
        // flag in onMySetInfo.
        requestPostToken("/v1/upload", mapParam, true, new MyProgressBaseActivity.RequestCallbackData() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                AlterUploadBean alterUploadBean = JSON.parseObject(data, AlterUploadBean.class);
                if (alterUploadBean.getCode() == 1) {
                    Glide.with(mContext).load(alterUploadBean.getData()
                            .getPath()).into(rivDatumPhoto);
                    // Saving the uploaded path here is what lets the accomplish check pass after a
                    // new avatar is picked.
                    headImgUrl = alterUploadBean.getData()
                            .getPath();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
