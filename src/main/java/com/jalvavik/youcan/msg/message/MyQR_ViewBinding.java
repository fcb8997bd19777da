/*
 * Binds the QR image view of MyQR to its iv_my_qr field, searching the window's decor view when
 * only the activity is given. unbind clears that field before the parent binding clears its own,
 * and a second call throws.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class MyQR_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private MyQR target;

  @UiThread
  public MyQR_ViewBinding(MyQR target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQR_ViewBinding(MyQR target, View source) {
    super(target, source);

    this.target = target;

    target.iv_my_qr = Utils.findRequiredViewAsType(source, R.id.iv_my_qr, "field 'iv_my_qr'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQR target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_my_qr = null;

    super.unbind();
  }
}
