/*
 * Lists the user's saved zikir items from MyDatabase in a swipeable list where a row can be edited
 * or deleted. A floating button opens an add form, and tapping a row opens ZikirMatikCek with the
 * chosen item passed through the static ZikirMatikCek.zItem. onCreateView inflates and binds the
 * layout, sets up the swipe menu and row clicks, and fetches the analytics tracker. onViewCreated
 * and onResume reload the list from the database and attach a fresh ZikirlerAdapter. The add and
 * edit dialogs share the et_* fields, which are reassigned each time a dialog opens and are read
 * by addZikit or updateZikir. Each database write is followed by a matching change to zikirler and
 * a refresh of the adapter.
 */
package com.cytanex.duavesureler.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.db.ZikirItem;
import com.cytanex.duavesureler.zikirmatik.ZikirMatikCek;

import java.util.ArrayList;
import java.util.List;

public class ZikirMatikFragment extends BaseFragmentWithAds {

    /**
     * Backs the adapter. Loads replace the whole reference, so every code path that reloads it
     * also builds a new adapter.
     */
    public List<ZikirItem> zikirler = new ArrayList<>();
    @BindView(R.id.listViewZikirler)
    SwipeMenuListView zikirlerListView;
    MaterialDialog contentDialog;
    /**
     * Serves both the add and the edit form; only one is open at a time.
     */
    MaterialDialog dialog_addZikir;
    /**
     * Form fields of whichever add or edit dialog was shown last; they stay null until the first
     * dialog opens.
     */
    EditText et_zikirAdi;
    EditText et_anlami;
    EditText et_faydasi;
    EditText et_hedef;
    ZikirlerAdapter adapter;


    private Tracker mTracker;
    String screenName;

    /**
     * Index of the last tapped row. onResume uses it to scroll back near that row; it starts at 0.
     */
    int lastPositionOfListView;


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.zikir_matik, container, false);
        view.findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });

        // Binding must come before prepareListView, because zikirlerListView stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        // Only non-VIP users get the banner ad.
        if (!EasySharedPreferences.isVipUser(getActivity())) {
            loadBannerAd(view);
        }

        prepareListView();

        zikirlerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id
            ) {
                // The item goes through a static field rather than the intent, so it must be set
                // before startActivity for ZikirMatikCek to read it.
                ZikirMatikCek.zItem = zikirler.get(position);
                lastPositionOfListView = position;
                Intent intent = new Intent(getActivity(), ZikirMatikCek.class);
                startActivity(intent);
            }
        });

        // Obtain the shared Tracker instance.
        MyApp application = (MyApp) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        screenName = "ZikirMatikList";
        Log.i("SCREENNAME", "Setting screen name: " + screenName);

        return view;
    }


    @OnClick(R.id.fab_add_zikir)
    void addZikirClicked() {
        showAddDialog();
    }

    @Override public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {

        // Loads the list once the view exists; onResume loads it again right after.
        MyDatabase db = new MyDatabase(getActivity());
        zikirler = db.getZikirler();
        db.close();

        adapter = new ZikirlerAdapter(zikirler, getActivity());
        zikirlerListView.setAdapter(adapter);

        // The superclass call comes after the adapter is attached.
        super.onViewCreated(view, savedInstanceState);
    }


    private void prepareListView() {

        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
                editItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                // Converts 90 dp to pixels; at a density of 2.0 the width is 180 px.
                editItem.setWidth(dp2px(90));
                editItem.setTitle(getString(R.string.txt_duzenle));
                editItem.setTitleSize(18);
                editItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };

        zikirlerListView.setMenuCreator(creator);

        zikirlerListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener
                () {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Final so the dialog callbacks below can still use this item and position when
                // they run later.
                final ZikirItem item = zikirler.get(position);

                switch (index) {
                    case 0:
                        editZikir(item, position);
                        break;
                    case 1:
                        // Builds a confirmation dialog; the item is deleted only when the positive
                        // button is pressed.
                        contentDialog = new MaterialDialog.Builder(getActivity()).title
                                (R.string.txt_zikir_sil).cancelable(false).neutralText
                                (R.string.txt_vazgec).iconRes(android.R.drawable
                                .ic_dialog_alert).content(R.string
                                .txt_silmek_istediginizden_eminmisiniz).positiveText(R
                                .string.txt_evet_sil).positiveColor(Color.WHITE).neutralColor(Color
                                .WHITE).backgroundColor(Color.DKGRAY).callback(new MaterialDialog
                                .ButtonCallback() {
                            @Override
                            public void onNeutral(MaterialDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                deleteZikir(item, position);
                                dialog.dismiss();
                            }
                        }).show();
                        contentDialog.show();
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Because autoDismiss is false, the dialog stays open while the name is empty and shows an
     * error on the name field. It closes only after updateZikir succeeds.
     */
    private void editZikir(final ZikirItem zikirItem, final int position) {
        dialog_addZikir = new MaterialDialog.Builder(getActivity()).title(R.string
                .txt_zikir_duzenle).cancelable(false).customView(R.layout
                .activity_zikir_form, true).positiveText(R.string.tamam).negativeText
                (R.string.txt_vazgec).autoDismiss(false).positiveColor(Color.WHITE)
                .negativeColor(Color.WHITE).backgroundColor(Color.DKGRAY).callback(new
                                                                                           MaterialDialog
                        .ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (et_zikirAdi.getText().toString() == null || et_zikirAdi.getText()
                                .toString().isEmpty()) {
                            et_zikirAdi.setError(getString(R.string.txt_zikir_adi_bos_olamaz));
                        } else {
                            updateZikir(zikirItem, position);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

        // The fields are looked up after show so that the custom view exists. The callbacks read
        // them at click time, after this assignment, and they are then prefilled from the item.
        dialog_addZikir.show();
        View dialogView = dialog_addZikir.getCustomView();
        et_zikirAdi = (EditText) dialogView.findViewById(R.id.et_zikir);
        et_anlami = (EditText) dialogView.findViewById(R.id.et_anlami);
        et_faydasi = (EditText) dialogView.findViewById(R.id.et_faydasi);
        et_hedef = (EditText) dialogView.findViewById(R.id.et_hedef);

        et_zikirAdi.setText(zikirItem.zikir);
        et_anlami.setText(zikirItem.anlam);
        et_faydasi.setText(zikirItem.fayda);
        // Concatenation turns the int into text; for example, 33 becomes "33".
        et_hedef.setText("" + zikirItem.hedef);
    }

    /**
     * Changes the item in place, writes it to the database, then puts it back into zikirler at the
     * same position and refreshes the list.
     */
    private void updateZikir(ZikirItem zItem, int position) {
        zItem.zikir = et_zikirAdi.getText().toString();
        zItem.anlam = et_anlami.getText().toString();
        zItem.fayda = et_faydasi.getText().toString();
        String hedef = et_hedef.getText().toString();
        int _hedef = 0;
        // Empty or non-numeric text such as "" or "abc" leaves _hedef at 0 and puts "0" in the
        // field. Text above Integer.MAX_VALUE, such as "3000000000", also gives 0. Text of "100"
        // gives 100.
        try {
            _hedef = Integer.parseInt(hedef);
        } catch (Exception e) {
            et_hedef.setText("0");
        }

        zItem.hedef = _hedef;

        MyDatabase db = new MyDatabase(getActivity());
        db.updateZikir(zItem);
        db.close();
        zikirler.set(position, zItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes from the database first, then removes the item from the list by index, so position
     * must still point at item.
     */
    private void deleteZikir(ZikirItem item, int position) {

        MyDatabase db = new MyDatabase(getActivity());
        db.deleteZikir(item);
        db.close();
        zikirler.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the same form as editZikir but with empty fields. The positive button checks that the
     * name is not empty before it calls addZikit.
     */
    private void showAddDialog() {
        dialog_addZikir = new MaterialDialog.Builder(getActivity()).title(R.string
                .txt_zikir_ekle).cancelable(false).customView(R.layout.activity_zikir_form, true)
                .positiveText(R.string.ekle)
                .negativeText(R.string.txt_vazgec)
                .positiveColor(
                        ContextCompat.getColor(requireContext(), R.color.accent)
                ).negativeColor(
                        ContextCompat.getColor(requireContext(), R.color.accent)
                ).backgroundColor(Color.DKGRAY).autoDismiss(false).callback(new MaterialDialog
                .ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                if (et_zikirAdi.getText().toString() == null || et_zikirAdi.getText().toString()
                        .isEmpty()) {
                    et_zikirAdi.setError(getString(R.string.zikir_adi_bos_olamaz));
                } else {
                    addZikit();
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show();

        dialog_addZikir.show();
        // The et_* fields are rebound to this dialog's inputs, replacing any left over from an
        // earlier edit dialog.
        View dialogView = dialog_addZikir.getCustomView();
        et_zikirAdi = (EditText) dialogView.findViewById(R.id.et_zikir);
        et_anlami = (EditText) dialogView.findViewById(R.id.et_anlami);
        et_faydasi = (EditText) dialogView.findViewById(R.id.et_faydasi);
        et_hedef = (EditText) dialogView.findViewById(R.id.et_hedef);

    }

    /**
     * Builds a new item from the form with okunan and omurBoyu set to 0 and stores it. It then
     * reloads the whole list from the database instead of appending, so the list shows what the
     * database returns after the insert.
     */
    private void addZikit() {
        if (et_zikirAdi != null) {
            if (et_anlami != null) {
                ZikirItem item = new ZikirItem();
                item.zikir = et_zikirAdi.getText().toString();
                item.anlam = et_anlami.getText().toString();
                item.fayda = et_faydasi.getText().toString();
                String hedef = et_hedef.getText().toString();
                int _hedef = 0;
                try {
                    _hedef = Integer.parseInt(hedef);
                } catch (Exception e) {
                    et_hedef.setText("0");
                }

                item.hedef = _hedef;
                item.okunan = 0;
                item.omurBoyu = 0;

                MyDatabase db = new MyDatabase(getActivity());
                db.addZikir(item);
                // Empties the old list still held by the current adapter before the reference is
                // replaced.
                zikirler.clear();
                zikirler = db.getZikirler();
                db.close();

                // A new adapter is needed because zikirler now points to a different list object.
                adapter = new ZikirlerAdapter(zikirler, getActivity());
                zikirlerListView.setAdapter(adapter);
                showToast(getString(R.string.zikir_basariyla_eklenmistir));
            }
        }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }



    /**
     * Holds the given list by reference, so changes made to that list show after
     * notifyDataSetChanged. Item ids are simply positions.
     */
    public class ZikirlerAdapter extends BaseAdapter {

        Context context;
        List<ZikirItem> data;

        public ZikirlerAdapter(List<ZikirItem> arr, Context context) {
            this.data = arr;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_zikir only when no recycled row is offered and caches its text views in
         * the tag. Recycled rows reuse the cached views, and the context must be an Activity for
         * the inflater cast.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout
                        .item_zikir, parent, false);

                holder = new ViewHolder();
                holder.tv_zikir = (TextView) convertView.findViewById(R.id.item_zikir);
                holder.tv_hedef = (TextView) convertView.findViewById(R.id.item_hedef);
                holder.tv_okunan = (TextView) convertView.findViewById(R.id.item_okunan);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ZikirItem item = data.get(position);
            // A null entry leaves the row's text views unchanged.
            if (item != null) {
                holder.tv_zikir.setText(item.zikir);
                // Numbers become text through concatenation; for example, okunan 7 shows "7".
                holder.tv_hedef.setText("" + item.hedef);
                holder.tv_okunan.setText("" + item.okunan);
            }

            return convertView;
        }
    }

    /**
     * Cached in a row's tag so reused rows skip findViewById.
     */
    static class ViewHolder {
        int position;
        TextView tv_zikir;
        TextView tv_hedef;
        TextView tv_okunan;
    }

    /**
     * The cast truncates the result; 90 dp at a density of 2.625 gives 236.25, which becomes 236
     * px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }


    /**
     * Reloads from the database so counts changed in ZikirMatikCek appear when the user comes
     * back, then reports a screen view to the tracker.
     */
    @Override public void onResume() {
        super.onResume();

        MyDatabase db = new MyDatabase(getActivity());
        zikirler = db.getZikirler();
        db.close();

        adapter = new ZikirlerAdapter(zikirler, getActivity());
        zikirlerListView.setAdapter(adapter);

        mTracker.setScreenName("Activity :" + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Keeps the last tapped row about three rows below the top. A value of 10 selects row 7,
        // and values 0 to 2 select themselves so the index never goes negative.
        if (lastPositionOfListView < 3) {
            zikirlerListView.setSelection(lastPositionOfListView);
        } else {
            zikirlerListView.setSelection(lastPositionOfListView - 3);
        }
    }
}
