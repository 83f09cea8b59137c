/*
 * Keeps a list of zikir items stored through MyDatabase. The list is reloaded into a swipe-menu
 * list view on every resume. New items come from a dialog opened by the floating button, and the
 * swipe menu's two buttons edit or delete a row. Tapping a row opens ZikirMatikCek and hands over
 * the item through the static ZikirMatikCek.zItem field. The list and its adapter are replaced
 * together on resume and after an add, while edit and delete change the list in place and notify
 * the adapter. The EditText fields are rebound each time a dialog opens, so the button handlers
 * read the dialog on screen.
 */
package com.cytanex.duavesureler.zikirmatik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.db.MyDatabase;
import com.cytanex.duavesureler.db.ZikirItem;

import java.util.ArrayList;
import java.util.List;

public class ZikirMatik extends BaseActivityBannerAds {

    /**
     * The adapter holds this same list object, so in-place set and remove calls show after
     * notifyDataSetChanged; whenever this field is reassigned, a new adapter is built around it.
     */
    public List<ZikirItem> zikirler = new ArrayList<>();
    ZikirlerAdapter adapter ;
    SwipeMenuListView zikirlerListView;
    /**
     * The dialog and the four inputs below always refer to the most recently opened add or edit
     * dialog.
     */
    MaterialDialog dialog_addZikir;
    EditText et_zikirAdi;
    EditText et_anlami;
    EditText et_faydasi;
    EditText et_hedef;
    /**
     * The row last tapped, starting at 0; onResume uses it to scroll back near that row.
     */
    int lastPositionOfListView;
    String analyticsScreenName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zikir_matik);

        zikirlerListView = (SwipeMenuListView) findViewById(R.id.listViewZikirler);
        prepareListView();

        findViewById(R.id.fab_add_zikir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });

        zikirlerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item must be stored before startActivity so that ZikirMatikCek finds it when
                // it is created.
                ZikirMatikCek.zItem = zikirler.get(position);
                lastPositionOfListView = position;
                Intent intent = new Intent(ZikirMatik.this, ZikirMatikCek.class);
                startActivity(intent);
            }
        });

        // The ad view is always looked up, but a request is only sent for non-VIP users.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Check if vip user
        if (!EasySharedPreferences.isVipUser(this))
            adView.loadAd(adRequest);
    }

    /**
     * Installs a two-button swipe menu on every row. The order the buttons are added gives their
     * indexes in the click listener: 0 for edit and 1 for delete.
     */
    private void prepareListView(){

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "edit" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle(R.string.txt_duzenle);
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        zikirlerListView.setMenuCreator(creator);

        // set OnMenuItemClickListener
        zikirlerListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The item is captured as final so that the delete confirmation acts on the swiped
                // row even though it runs later.
                final ZikirItem item = zikirler.get(position);
                switch (index) {
                    case 0:
                        editZikir(item,position);
                        break;
                    case 1:
                        // delete
                        new AlertDialog.Builder(ZikirMatik.this)
                                .setTitle(R.string.txt_zikir_sil)
                                .setMessage(R.string.txt_silmek_istediginizden_eminmisiniz)
                                .setCancelable(false)
                                .setPositiveButton(R.string.txt_evet_sil, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Deletion happens only on confirmation; the cancel
                                        // button's empty handler just lets the dialog close.
                                        deleteZikir(item,position);
                                    }
                                })
                                .setNegativeButton(R.string.txt_vazgec, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        break;
                }
                // Returning false lets SwipeMenuListView close the opened menu after the click.
                return false;
            }
        });

    }

    /**
     * Opens the shared form prefilled with the item. Because autoDismiss is off, the dialog stays
     * open and shows an error on the name field while the name is empty, and only a non-empty name
     * reaches updateZikir.
     */
    private void editZikir (final ZikirItem zikirItem, final int position){
        dialog_addZikir = new MaterialDialog.Builder(this)
                .title(R.string.txt_zikir_duzenle)
                .cancelable(false)
                .customView(R.layout.activity_zikir_form, true)
                .positiveText(R.string.tamam)
                .negativeText(R.string.txt_vazgec)
                .backgroundColor(Color.DKGRAY)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        String tmp = et_zikirAdi.getText().toString();
                        if (tmp != null && !tmp.isEmpty()) {
                            updateZikir(zikirItem,position);
                            dialog.dismiss();
                        }
                        else
                            et_zikirAdi.setError(getString(R.string.zikir_adi_bos_olamaz));
                    }
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

        dialog_addZikir.show();
        // The custom view exists only after the dialog is shown, so the inputs are bound here and
        // not before the builder runs.
        View v = dialog_addZikir.getCustomView();
        et_zikirAdi = (EditText) v.findViewById(R.id.et_zikir);
        et_anlami = (EditText) v.findViewById(R.id.et_anlami);
        et_faydasi = (EditText) v.findViewById(R.id.et_faydasi);
        et_hedef = (EditText) v.findViewById(R.id.et_hedef);

        et_zikirAdi.setText(zikirItem.zikir);
        et_anlami.setText(zikirItem.anlam);
        et_faydasi.setText(zikirItem.fayda);
        // Concatenating with an empty string turns the numeric target into text for the EditText.
        et_hedef.setText(zikirItem.hedef+"");

    }

    /**
     * Copies the inputs into the same item object, saves it, and redraws its row. A target that
     * does not parse, such as "" or "abc", leaves hedef at 0 and resets the field to "0", while
     * "12" is stored as 12.
     */
    private void updateZikir(ZikirItem zikirItem, int position){
        zikirItem.zikir = et_zikirAdi.getText().toString();
        zikirItem.anlam = et_anlami.getText().toString();
        zikirItem.fayda = et_faydasi.getText().toString();
        int hedef = 0;
        String tmpHedef = et_hedef.getText().toString();
        try {
             hedef = Integer.parseInt(tmpHedef);
        }catch (Exception e){
            et_hedef.setText("0");
        }
        zikirItem.hedef = hedef;

        MyDatabase db = new MyDatabase(this);
        db.updateZikir(zikirItem);
        db.close();

        // Same object at the same index, so the adapter's shared list already holds the new values
        // before the redraw.
        zikirler.set(position, zikirItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * The database row is removed first, then the list entry at the swiped position; the position
     * must still index the same item in zikirler.
     */
    private void deleteZikir(ZikirItem zikirItem, int position){
        MyDatabase db = new MyDatabase(this);
        db.deleteZikir(zikirItem);
        db.close();

        zikirler.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same form and empty-name check as editZikir, but the fields start empty and a valid name
     * leads to addZikit.
     */
    private void showAddDialog(){
        dialog_addZikir = new MaterialDialog.Builder(this)
                .title(R.string.txt_zikir_ekle)
                .cancelable(false)
                .customView(R.layout.activity_zikir_form, true)
                .positiveText(R.string.ekle)
                .negativeText(R.string.txt_vazgec)
                .backgroundColor(Color.DKGRAY)
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        String tmp = et_zikirAdi.getText().toString();
                        if (tmp != null && !tmp.isEmpty()) {
                            addZikit();
                            dialog.dismiss();
                        }
                        else
                            et_zikirAdi.setError(getString(R.string.zikir_adi_bos_olamaz));
                    }
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

        dialog_addZikir.show();
        View v = dialog_addZikir.getCustomView();
        et_zikirAdi = (EditText) v.findViewById(R.id.et_zikir);
        et_anlami = (EditText) v.findViewById(R.id.et_anlami);
        et_faydasi = (EditText) v.findViewById(R.id.et_faydasi);
        et_hedef = (EditText) v.findViewById(R.id.et_hedef);
    }

    /**
     * Builds a new item with counters okunan and omurBoyu at 0 and inserts it. The whole list is
     * then reloaded from the database and a new adapter is attached, so the view shows the stored
     * order. Nothing is saved if the inputs were never bound.
     */
    private void addZikit(){
        if ( et_zikirAdi == null || et_anlami == null) return;
        ZikirItem item = new ZikirItem();
        item.zikir = et_zikirAdi.getText().toString();
        item.anlam = et_anlami.getText().toString();
        item.fayda = et_faydasi.getText().toString();

        int hedef = 0;
        String tmpHedef = et_hedef.getText().toString();
        // Same parsing rule as updateZikir: any input that does not parse becomes a target of 0.
        try {
            hedef = Integer.parseInt(tmpHedef);
        }catch (Exception e){
            et_hedef.setText("0");
        }
        item.hedef = hedef;
        item.okunan = 0;
        item.omurBoyu = 0;

        MyDatabase db = new MyDatabase(this);
        db.addZikir(item);

        zikirler.clear();
        zikirler = db.getZikirler();
        db.close();

        adapter = new ZikirlerAdapter(zikirler,ZikirMatik.this);
        zikirlerListView.setAdapter(adapter);

        showToast( getString(R.string.zikir_basariyla_eklenmistir) );
    }

    private void showToast(String message){
        Toast.makeText(ZikirMatik.this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads on every resume, including the return from ZikirMatikCek, so counts changed there
     * are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyDatabase db = new MyDatabase(this);
        zikirler = db.getZikirler();
        db.close();

        adapter = new ZikirlerAdapter(zikirler,ZikirMatik.this);
        zikirlerListView.setAdapter(adapter);

        // Selecting three rows above the tapped one leaves it slightly down the screen; with 10
        // the list starts at row 7, and positions 0 to 2 are selected directly because subtracting
        // would go negative.
        if (lastPositionOfListView < 3) {
            zikirlerListView.setSelection(lastPositionOfListView);
        } else {
            zikirlerListView.setSelection(lastPositionOfListView - 3);
        }
    }

    /**
     * Binds each ZikirItem to a row showing its name, its target after the hedef label, and its
     * read count before the defa label. The item id is simply the position.
     */
    public class ZikirlerAdapter extends BaseAdapter {

        Context context;
        List<ZikirItem> data;

        public ZikirlerAdapter(List<ZikirItem> data, Context context) {
            super();
            this.data = data;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; its TextViews are found once
            // and kept in the tag for reuse.
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater()
                        .inflate(R.layout.item_zikir, parent, false);
                holder = new ViewHolder();
                holder.tv_zikir    = (TextView) convertView.findViewById(R.id.item_zikir);
                holder.tv_hedef     = (TextView) convertView.findViewById(R.id.item_hedef);
                holder.tv_okunan    = (TextView) convertView.findViewById(R.id.item_okunan);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ZikirItem item = data.get(position);
            if (item != null) {
                holder.tv_zikir.setText(item.zikir);
                holder.tv_hedef.setText( getString(R.string.hedef) + item.hedef);
                holder.tv_okunan.setText(item.okunan + getString(R.string.defa));
            }

            return convertView;
        }

    }

    /**
     * Holds a row's views so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView tv_zikir;
        TextView tv_hedef;
        TextView tv_okunan;
        int position;
    }

    /**
     * Converts density-independent pixels to pixels with the screen density, truncating; for
     * example 90 dp at density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records this activity's class name, relative to the package, each time the activity
        // starts.
        analyticsScreenName = this.getLocalClassName();
    }
}
