/*
 * Shows a full-screen, dimmed popup with two options. Both options report to the caller's single
 * click listener, which tells them apart by view id. Releasing a touch above the view with id
 * popup, or a scroll event, dismisses the window.
 */
package com.meltelix.gendan.gdapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltelix.gendan.gdapp.R;

/**
 * PopupWindow for Photo selecter
 */

public class HeadImagePopupWindow extends PopupWindow {
    private TextView mUploadHeadImage;
    private TextView mPersonCard;
    private ImageView mCancelImage;
    private View mMenuView;

    public HeadImagePopupWindow(Context context, View.OnClickListener onClickListener,String type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_popup_window_headimage, null);
        mUploadHeadImage = mMenuView.findViewById(R.id.camera_head_image);
        mPersonCard = mMenuView.findViewById(R.id.camera_person_card);
        mUploadHeadImage.setOnClickListener(onClickListener);
        mPersonCard.setOnClickListener(onClickListener);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(false);
        // Alpha 80 of 255 is about 31% opacity, so the screen behind shows through a grey tint.
        ColorDrawable dw = new ColorDrawable(Color.argb(80,80,80,80));
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // y is relative to mMenuView, and popupTop is the panel's top offset. For example,
                // with popupTop 900, a release at y 400 dismisses the window, while one at y 1000
                // does not.
                int popupTop = mMenuView.findViewById(R.id.popup).getTop();
                float y = event.getY();
                if(event.getAction()== MotionEvent.ACTION_SCROLL){
                    dismiss();
                }
                if (event.getAction()== MotionEvent.ACTION_UP){
                    if(y<popupTop){
                        dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN, so this listener keeps receiving the rest
                // of the gesture, including the ACTION_UP that the check above relies on.
                return true;
            }
        });
    }
}
