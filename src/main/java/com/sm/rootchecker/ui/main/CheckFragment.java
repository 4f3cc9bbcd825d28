/*
 * Shows a card that, when tapped, runs a RootBeer root check and shows the result as a status icon
 * and colored text. onCreateView inflates the layout, binds the views, fills in the device model
 * and Android release with its codename, and installs the click listener. The listener stores the
 * result in the mRoot* fields and mDrawableId, which the animation end callback reads later. On
 * Lollipop and later the icon is hidden and revealed with circular animations; older versions swap
 * it directly.
 */
package com.sm.rootchecker.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.scottyab.rootbeer.RootBeer;
import com.sm.rootchecker.R;

import java.lang.reflect.Field;

public class CheckFragment extends Fragment {

    CardView mMainCardView, mSecCardView;
    ImageView mImageViewStatu;
    TextView mTvStatu, mTvCheckNow, mTvDevice, mTvAndroidVersion;

    RootBeer root;

    int mDrawableId, mRootColorStatu;
    String mRootTextStatu;
    String device, androidName, androidVersion;


    public CheckFragment() {
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //making the root variable
        View view = inflater.inflate(R.layout.fragment_check, container, false);
        // Built once per view creation and reused by the click listener for every check.
        root = new RootBeer(getContext());

        //Initiate the cardView
        mMainCardView = view.findViewById(R.id.cardView_main);
        mSecCardView = view.findViewById(R.id.cardView_whatIsRoot);

        //Initiate the imageView and textViews
        mImageViewStatu = view.findViewById(R.id.image_View_statu);
        mTvStatu = view.findViewById(R.id.tv_statu);
        mTvDevice = view.findViewById(R.id.tv_device);
        mTvAndroidVersion = view.findViewById(R.id.tv_android_version);
        mTvCheckNow = view.findViewById(R.id.tv_check_now);

        //Setting Up the device infos
        device = Build.MODEL;
        // Codename comes from reflection and may be null when no constant matches, so the text
        // would then end in "(null)".
        androidName = getAndroidName();
        androidVersion = Build.VERSION.RELEASE;

        // append keeps whatever text the view already holds and adds the value after it.
        mTvDevice.append(device);
        mTvAndroidVersion.append(androidVersion + " (" + androidName + ")");


        //setting the mainCardView onClick listener
        mMainCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checking for Root pressence
                if (root.isRooted()){
                    // The result is kept in fields because the animation end callback runs after
                    // this method returns and needs mDrawableId.
                    mRootTextStatu = "Your Device is Rooted";
                    mRootColorStatu = Color.parseColor("#32c671"); //green
                    mDrawableId = R.drawable.ic_true;
                } else {
                    mRootTextStatu = "Your Device is Not Rooted";
                    mRootColorStatu = Color.parseColor("#fe3a3a"); //red
                    mDrawableId = R.drawable.ic_false;
                }


                //updating the UI
                mTvStatu.setText(mRootTextStatu);
                mTvStatu.setTextColor(mRootColorStatu);
                // The clicked card disables its own clicks, so the check runs only once for this
                // view.
                view.setClickable(false);

                //Invoking the animation (version in lollipop and higher)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    //finding cx, cy, finalRadius
                    int cx = (mImageViewStatu.getWidth() / 2);
                    int cy = (mImageViewStatu.getHeight() / 2);
                    float finalRadius = (float) Math.hypot(cx, cy);

                    //defining the animation
                    Animator anim =
                            ViewAnimationUtils.createCircularReveal(mImageViewStatu, cx, cy, finalRadius, 0);

                    // This first animation shrinks the circle from finalRadius to 0, hiding the
                    // old icon over 200 ms.
                    anim.setDuration(200);

                    // The drawable is swapped only once the image is fully hidden, so the old icon
                    // never shows the new state.
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            //animating the statu imageview
                            mImageViewStatu.setImageDrawable(getResources().getDrawable(mDrawableId));
                            // A second reveal grows the circle from 0 back to finalRadius, reusing
                            // cx, cy and finalRadius from the click handler.
                            Animator anim =
                                    ViewAnimationUtils.createCircularReveal(mImageViewStatu, cx, cy, 0, finalRadius);

                            anim.setDuration(200);
                            anim.start();

                            //hiding the "tap to check" text view
                            mTvCheckNow.setVisibility(View.GONE);

                            //setting SecondaryCardView's visibility to visable
                            mSecCardView.setVisibility(View.VISIBLE);

                        }
                    });
                    anim.start();
                } else {
                    // Without the animation the icon is swapped at once; this branch does not
                    // change the secondary card's visibility.
                    mImageViewStatu.setImageDrawable(getResources().getDrawable(mDrawableId));
                    mTvCheckNow.setVisibility(View.GONE);
                }
            }
        });


        return view;
    }

    /**
     * Returns the name of the int constant in Build.VERSION_CODES equal to SDK_INT, e.g. SDK_INT
     * 21 gives "LOLLIPOP". If several fields match, the last one in getFields order wins; it
     * returns null if none match.
     */
    private String getAndroidName() {
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String codeName = null;
        for (Field field : fields) {
            try {
                // getInt(null) works because these constants are static; the type check skips any
                // non-int fields.
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    codeName = field.getName();
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and skipped, and the scan continues.
                e.printStackTrace();
            }
        }
        return codeName;
    }

}
