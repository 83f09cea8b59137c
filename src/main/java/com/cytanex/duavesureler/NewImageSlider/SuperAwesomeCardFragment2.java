/*
 * Works like the sibling slider fragment, with its own pair of nine-entry drawable and string
 * arrays. newInstance stores a page position in the arguments bundle, and onCreate copies it into
 * a field. onCreateView inflates the shared item_namaz_slider layout, binds the image and text
 * views through ButterKnife, and shows the entries at that index. Both arrays are indexed by the
 * same position, so they must stay aligned in length and order.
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

public class SuperAwesomeCardFragment2 extends Fragment {
    private static final String ARG_POSITION = "position";

    private int position;

    @BindView(R.id.view_pager_image) ImageView view_pager_image;
    @BindView(R.id.view_pager_text) TextView view_pager_text;

    /**
     * Valid positions are 0 to 8. A higher or negative value throws when onCreateView indexes this
     * array or textResource.
     */
    int res[] = {R.drawable.kadin_1,
            R.drawable.kadin_2,
            R.drawable.kadin_3,
            R.drawable.kadin_4,
            R.drawable.kadin_5,
            R.drawable.kadin_6,
            R.drawable.kadin_7,
            R.drawable.kadin_8,
            R.drawable.kadin_9};
    int textResource[] = {
            R.string.namaz_kadin_1,R.string.namaz_kadin_2,R.string.namaz_kadin_3,
            R.string.namaz_kadin_4,R.string.namaz_kadin_5,R.string.namaz_kadin_6,
            R.string.namaz_kadin_7,R.string.namaz_kadin_8,R.string.namaz_kadin_9};

    /**
     * The position travels in the arguments bundle, so a recreated fragment shows the same page.
     * For example, newInstance(0) displays the first entry of both arrays.
     */
    public static SuperAwesomeCardFragment2 newInstance(int position) {
        SuperAwesomeCardFragment2 f = new SuperAwesomeCardFragment2();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no default here: without the bundle that newInstance sets, reading the
        // arguments fails.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_namaz_slider, container, false);
        // The text and image setters that follow depend on the view fields this call fills.
        ButterKnife.bind(this,view);

        view_pager_text.setText(textResource[position]);
        view_pager_image.setImageResource(res[position]);

        return view;
    }
}
