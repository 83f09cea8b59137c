/*
 * Shows one page of a nine-page illustrated slider. Each instance is created by newInstance with a
 * position, reads that position back from its arguments in onCreate, and then in onCreateView
 * inflates item_namaz_slider and binds the image and text views through ButterKnife. It fills
 * those views from two parallel resource arrays at that index. The fragment must come from
 * newInstance, because onCreate reads the position that onCreateView depends on from the arguments
 * bundle.
 */
package com.cytanex.duavesureler.NewImageSlider;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytanex.duavesureler.R;

public class SuperAwesomeCardFragment extends Fragment {
    private static final String ARG_POSITION = "position";

    private int position;
    /**
     * Both this array and textResource are read with the same index, so they must keep the same
     * length and order. With nine entries each, valid positions are 0 to 8, and any other value
     * throws ArrayIndexOutOfBoundsException in onCreateView.
     */
    int res[] = {R.drawable.erkek_1,R.drawable.erkek_2,R.drawable.erkek_3,R.drawable.erkek_4,R.drawable.erkek_5,
    R.drawable.erkek_6,R.drawable.erkek_7,R.drawable.erkek_8,R.drawable.erkek_9};
    int textResource[] = {
            R.string.namaz_erkek_1,R.string.namaz_erkek_2,R.string.namaz_erkek_3,
            R.string.namaz_erkek_4,R.string.namaz_erkek_5,R.string.namaz_erkek_6,
            R.string.namaz_erkek_7,R.string.namaz_erkek_8,R.string.namaz_erkek_9};

    @BindView(R.id.view_pager_image) ImageView view_pager_image;
    @BindView(R.id.view_pager_text) TextView view_pager_text;

    /**
     * The position goes into the arguments bundle rather than straight into the field, so the
     * framework hands it back when it recreates the fragment. For example, newInstance(3) later
     * shows the fourth drawable and the fourth string.
     */
    public static SuperAwesomeCardFragment newInstance(int position) {
        SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built by newInstance. A fragment created any other way has
        // no arguments bundle, and this line then fails.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_namaz_slider, container, false);
        // The two setters below need the bound view fields, so binding has to happen first.
        ButterKnife.bind(this,view);

        view_pager_text.setText(textResource[position]);
        view_pager_image.setImageResource(res[position]);

        return view;
    }
}
