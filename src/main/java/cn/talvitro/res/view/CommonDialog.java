/*
 * Builds a dialog from a fixed layout with a title, a message and two buttons, sized to 90% of the
 * screen width, and lets callers change its texts, button visibility and click callbacks. Either
 * button dismisses the dialog before calling its optional listener. The listener fields are read
 * at click time, so they may be set after construction.
 */
package cn.talvitro.res.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.talvitro.res.R;

public class CommonDialog extends Dialog {
	private TextView message = null;
	private TextView title = null;
	private Button cancel = null;
	private Button define = null;
	private int height = 0;
	private int width = 0;
	private View.OnClickListener onDefineClick;
	private View.OnClickListener onCancelClick;

	public CommonDialog(Activity context) {
		super(context, R.style.dialogstyle);
		// Screen width comes from the activity's display metrics; only the window width is changed
		// below, and the height is left to the layout.
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_common_layout);
		this.setCanceledOnTouchOutside(true);
		title = findViewById(R.id.tv_dialog_title);
		message = findViewById(R.id.tv_dialog_message);
		cancel = findViewById(R.id.btn_dialog_cancel);
		define = findViewById(R.id.btn_dialog_define);
		// Dismissal happens first, so the dialog closes even when no listener is set.
		cancel.setOnClickListener(v -> {
			dismiss();
			if (onCancelClick == null)
				return;
			onCancelClick.onClick(v);
		});
		define.setOnClickListener(v -> {
			dismiss();
			if (onDefineClick == null)
				return;
			onDefineClick.onClick(v);
		});
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (width * 0.9);
		window.setAttributes(lp);
	}

	/**
	 * 设置取消按钮的文字
	 * 
	 * @param txt
	 */
	public void setCancelText(String txt) {
		// Null or empty text is ignored and the layout's current text stays; the other text
		// setters behave the same way.
		if (TextUtils.isEmpty(txt))
			return;

		cancel.setText(txt);
	}

	/**
	 * 设置确认按钮的文字
	 * 
	 * @param txt
	 */
	public void setDefineText(String txt) {
		if (TextUtils.isEmpty(txt))
			return;

		define.setText(txt);
	}

	/**
	 * 设置显示消息
	 * 
	 * @param txt
	 */
	public void setMessage(String txt) {
		if (TextUtils.isEmpty(txt))
			return;

		message.setText(txt);
	}

	/**
	 * 设置显示消息
	 *
	 * @param spannable
	 */
	public void setMessage(SpannableString spannable) {
		if (TextUtils.isEmpty(spannable))
			return;

		// Unlike the String version, this appends, so repeated calls add to the message instead of
		// replacing it.
		message.append(spannable);
	}

	/**
	 * 设置取消按钮的可见性
	 * 
	 * @param visibility
	 */
	public void setCancelVisibility(int visibility) {
		cancel.setVisibility(visibility);
	}

	/**
	 * 设置确认按钮的可见性
	 * 
	 * @param visibility
	 */
	public void setDefineVisibility(int visibility) {
		define.setVisibility(visibility);
	}

	/**
	 * 设置对话框的标题
	 * 
	 * @param txt
	 */
	public void setTitle(String txt) {
		// An empty title leaves the current one in place.
		if (TextUtils.isEmpty(txt))
			return;

		title.setText(txt);
	}

	public void setOnCancelClick(View.OnClickListener onCancelClick) {
		this.onCancelClick = onCancelClick;
	}

	public void setOnDefineClick(View.OnClickListener onDefineClick) {
		this.onDefineClick = onDefineClick;
	}
}
