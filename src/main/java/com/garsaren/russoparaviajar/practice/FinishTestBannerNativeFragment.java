package com.garsaren.russoparaviajar.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsaren.russoparaviajar.R;
import com.garsaren.russoparaviajar.help.InterstitialManager;
import com.garsaren.russoparaviajar.help.NativeBannerManager;

/**
 * End screen with the native ad. Its continue button ends the result activity the way every other
 * ending does, so the exercise under it leaves too.
 */
public class FinishTestBannerNativeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finish_test_banner_native, container, false);
        ((TextView) rootView.findViewById(R.id.headline)).setText(NativeBannerManager.getNativeAd().getHeadline());
        ((TextView) rootView.findViewById(R.id.body)).setText(NativeBannerManager.getNativeAd().getBody());
        rootView.findViewById(R.id.cont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialManager.setOpen(true);
                getActivity().finish();
            }
        });
        return rootView;
    }
}
