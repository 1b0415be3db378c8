/*
 * ButterKnife binder for MessageList. It sets rvList from rv_list in the given view and nulls it
 * in unbind.
 */
package com.lanroren.fixingman.ui.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class MessageList_ViewBinding implements Unbinder {
  private MessageList target;

  public MessageList_ViewBinding(MessageList target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an exception.
    this.target = null;

    target.rvList = null;
  }
}
