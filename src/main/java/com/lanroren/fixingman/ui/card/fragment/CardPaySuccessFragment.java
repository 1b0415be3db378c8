/*
 * Shows the payment-success screen. onCreateView builds the content view through BaseFragment and
 * binds userCard onto it. initData reads the card bean from the arguments, and initTopBar sets the
 * title and two handlers: back finishes the activity, and the card button opens CardBagActivity.
 * onDestroyView releases the binding made in onCreateView.
 */
package com.lanroren.fixingman.ui.card.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.CardListBean;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mine.CardBagActivity;

public class CardPaySuccessFragment extends BaseFragment {
    /**
     * Package-private so CardPaySuccessFragment_ViewBinding can assign it from R.id.use_card.
     */
    TextView userCard;
    Unbinder unbinder;

    private CardListBean.ListBean card;
    private static final String TAG = "CardPaySuccessFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView =super.onCreateView(inflater,container,savedInstanceState);
        // Binding needs the content view returned by BaseFragment, so it must follow the super
        // call.
        unbinder =  ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            // With no arguments, card stays null.
            card = (CardListBean.ListBean) bundle.getSerializable("extra_bean");
        }
    }

    @Override
    public void initTopBar() {
        // Back closes the whole hosting activity rather than stepping back to earlier fragments.
        getTopBar().setTitle(R.string.pay_success).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        });
        userCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),CardBagActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_card_pay_success;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
