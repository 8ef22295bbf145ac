/*
 * Shows the captured face photos held by ResultManager in a list and uploads them to the face-save
 * service. The title bar's right button sends every photo, and each row's button sends only its
 * own photo. commit joins the photos as comma-separated Base64, adds the card number and user
 * credentials, and posts them asynchronously. When the response carries data, its first entry
 * becomes the ResultManager result; responseResult then packs the ResultManager state into the
 * result Intent and the activity finishes. A network fault only shows a toast and leaves the
 * screen open, and the left button goes to TipActivity.
 */
package com.fenbetor.mobile.biometric.face.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenbetor.mobile.biometric.R;
import com.fenbetor.mobile.biometric.activity.CommonActivity;
import com.fenbetor.mobile.biometric.activity.TipActivity;
import com.fenbetor.mobile.biometric.common.Attribute;
import com.fenbetor.mobile.biometric.face.processor.RequestManager;
import com.fenbetor.mobile.biometric.face.processor.ResultManager;
import com.fenbetor.mobile.biometric.sys.UserManager;
import com.fenbetor.mobile.biometric.utils.PlaySoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zbox.mobile.exception.ZBoxException;
import org.zbox.mobile.net.IResponseListener;
import org.zbox.mobile.net.RemoteService;
import org.zbox.mobile.net.ResponseEntity;
import org.zbox.mobile.util.ByteCodeUtil;
import org.zbox.mobile.util.ZImageUtil;

public class FaceGetCommitActivity extends CommonActivity {

	private ListView photoListView;
	private BaseAdapter generalAdapt;
	private Context ctx;

	private PlaySoundPool player = null;

	/**
	 * Parsed once for each instance, so a non-numeric setting throws while the activity is being
	 * constructed. The value serves as both timeouts of RemoteService.
	 */
	private int timeout_connection = Integer
			.parseInt(Attribute.CONNECTION_TIMEOUT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_faceget_commit);
		ctx = this;

		// The ids loaded here are the ones played later: 2 on every failure and 3 on success.
		player = new PlaySoundPool(this);
		player.loadSfx(R.raw.getting, 1);
		player.loadSfx(R.raw.get_error, 2);
		player.loadSfx(R.raw.get_success, 3);
		
		setTitleBarBackground(R.color.header_bg);
		setTitle(R.string.title_activity_facegetcommit);
		setTitlebarVisible(true);
		setTitleLeftBtn1(R.drawable.selector_header_btn_back); // 后退按钮
		setTitleLeftBtn1Visible(true);
		
		setTitleRightBtn2(R.drawable.selector_header_btn_yes);

		photoListView = (ListView) this.findViewById(R.id.photoListView);

		photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Toast toast = Toast.makeText(FaceGetCommitActivity.this, position
						+ ":" + "被短按 ", Toast.LENGTH_LONG);
				toast.show();
			}
		});

		List<byte[]> items = ResultManager.getInstance().getGetphotos();
		showPhoto(items);

		// 设置item被选中
		photoListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				Toast toast = Toast.makeText(FaceGetCommitActivity.this, position
						+ ":" + "被短按 ", Toast.LENGTH_LONG);
				toast.show();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	/* 响应Title-右侧按钮事件，提交 */
	@Override
	protected void onTitleRightBtn2Click(View btnFrame) {
		commitAll();
	}
	/**
	 * ismatch is "true" only when the result's ismatch renders exactly as "true"; anything else,
	 * or a missing key, gives "false". score defaults to "0" and name to "". With no result, the
	 * bundle carries only cardno, type and any message.
	 */
	private void responseResult(){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		
		//比对结果
		Map<?, ?> result = ResultManager.getInstance().getResult();
		if (result != null) {

			String ismatch = "false";
			if(result.get("ismatch") != null && result.get("ismatch").toString().equals("true")){
				ismatch = "true";
			}
			
			b.putString("ismatch", ismatch);
			Log.d("return to myfaceCaller", "ismatch=" + ismatch);
			
			String score = "0";
			if(result.get("score") != null ){
				score = result.get("score").toString();
			}
			b.putString("score", score);
			Log.d("return to myfaceCaller", "score=" + score);
			
			b.putString("name", result.get("name") == null ? "" : result.get("name").toString());
		}
		
		//验证的人的卡号
		String cardno = ResultManager.getInstance().getCardno();
		b.putString("cardno", cardno);
		
		//验证请求类型
		int type = ResultManager.getInstance().getType();
		// The int type is sent as text, so 2 becomes "2".
		b.putString("type", type + "");
		
		//返回信息
		String message = ResultManager.getInstance().getMessage();
		if (message != null) {
			b.putString("message", message);
		}
		
		intent.putExtras(b);
		// Only the result is set here; the response callback calls finish right after.
		setResult(RESULT_OK, intent);
	}
	
	private void showPhoto(List<byte[]> items) {
		generalAdapt = new GeneralAdapter();
		photoListView.setAdapter(generalAdapt);
	}

	// 提交所有数据
	private void commitAll() {
		List<byte[]> getphotos = ResultManager.getInstance().getGetphotos();
		commit(getphotos);

	}

	// 提交指定人脸
	private void commit(List<byte[]> getphotos) {

		// 提示，正在提交
		this.showProgressDialogInThread("正在提交");

		//将照片转base64
		String photoBase64Str = "";
		// Two photos yield "AAA,BBB" with no trailing comma, and an empty list yields "".
		for (int i = 0; i < getphotos.size(); i++) {
			byte[] b = getphotos.get(i);
			byte[] b64 = ByteCodeUtil.encodeToBase64(b);
			photoBase64Str += new String(b64);
			if (i < getphotos.size() - 1) {//末尾不用加逗号分隔符
				photoBase64Str += ",";
			}
		}
		
		Map<String, Object> params = new HashMap<String,Object>();
		//用户卡号
		params.put("cardno", RequestManager.cardno);
		//照片， 经过base64编码的二进制数据
		//将照片用逗号分隔，例如：photo="photo1,photo2,photo3"
		params.put("photo", photoBase64Str);
		
		//用户相关的信息：vcode和username
		String vcode = null;
		String username = null;
		// With no logged-in user, both username and vcode go to RemoteService as null.
		if(null !=UserManager.getInstance().getUser()){
			vcode = UserManager.getInstance().getUser().getVcode();
			username = UserManager.getInstance().getUser().getLoginname();
		}
		RemoteService service = new RemoteService(Attribute.GET_URL,
				timeout_connection, timeout_connection, username, vcode);

		// 提交参数
		service.sendParameterInThread(Attribute.SERVICE_FACE_SAVE, params,
				new IResponseListener() {
					@Override
					public void success(ResponseEntity responseEntity) {
						// 关闭处理中对话框
						closeProgressDialogInThread();
						
						// A null response counts as a network error: the dialog closes, the error
						// sound plays, a toast appears and the activity stays open for another
						// try.
						if(null == responseEntity ){
							player.play(2, 0);
							String msg = "网络连接错误";
							showToastInThread(msg);
						}else{
							// Success means a non-empty data list. The message is stored in both
							// cases, and both cases finish with RESULT_OK.
							if (null != responseEntity.getDatas()
									&& responseEntity.getDatas().size() > 0) {

								//采集成功
								ResultManager.getInstance().setMessage(responseEntity.getMessage());

								// 加载结果
								ResultManager.getInstance().setResult((Map) responseEntity.getDatas().get(0));
								// Only the first data entry is kept as the result.
								player.play(3, 0);
							} else {
								
								//采集失败
								ResultManager.getInstance().setMessage(responseEntity.getMessage());
								player.play(2, 0);
							}
							//返回信息
							responseResult();
							FaceGetCommitActivity.this.finish();//验证结束
						}
					}

					@Override
					public void fault(ZBoxException e) {
						// Nothing is written to ResultManager and the activity is not finished.
						player.play(2, 0);
						String msg = "网络连接失败";
						closeProgressDialogInThread();
						// 显示错误消息
						showToastInThread(msg);
					}
				});
	}
	
	/**
	 * Every call reads the ResultManager photo list directly, so the row count and contents follow
	 * that list rather than a copy.
	 */
	class GeneralAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // 更新数据源数量
            return ResultManager.getInstance().getGetphotos().size();
        }
        @Override
        public byte[] getItem(int position) {
            // 返回数据源对象
            return ResultManager.getInstance().getGetphotos().get(position);
        }
        @Override
        public long getItemId(int position) {
            // 返回数据源对象的id，本例中用不上
            return position;
        }
         
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	// A fresh row is inflated on each call instead of reusing convertView, and its bitmap
        	// is decoded again each time.
        	View view = View.inflate(FaceGetCommitActivity.this, R.layout.photo_item, null);
        	ImageView ivThumb = (ImageView)view.findViewById(R.id.photoImageView);
            Button button = (Button)view.findViewById(R.id.btn_logout);
            button.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The photo is looked up by position when the click happens and sent alone, so
					// a single-photo upload also finishes the activity on a response.
					byte[] photo = ResultManager.getInstance().getGetphotos().get(position);
					List<byte[]> photos = new ArrayList<byte[]>();
					photos.add(photo);
					
					commit(photos);
				}
            });
            byte[] photo = ResultManager.getInstance().getGetphotos().get(position);
			//显示照片
			final Bitmap bm = ZImageUtil.bytes2Bitmap(photo);
            ivThumb.setImageBitmap(bm);
            return view;
        }
    }

	/* 后退 */
	private void back() {
		// Going back starts TipActivity and finishes without setting a result.
		Intent intent = new Intent(FaceGetCommitActivity.this,
				TipActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onTitleLeftBtn1Click(View btnFrame) {
		super.onTitleLeftBtn1Click(btnFrame);
		back();
	}
}
