/*
 * Shows a list of entries and, when one is tapped, opens a dialog titled with that entry's text
 * and filled with a matching string resource. onCreateView inflates the layout, binds the list,
 * attaches the click handler and takes the analytics tracker from the application object. A tap
 * passes its list position through a position-to-resource chain into showAddDialog, which builds
 * the dialog with a share button and a close button. onResume reads the tracker and screen name
 * that onCreateView stored and reports one screen view each time the fragment resumes.
 */
package com.cytanex.duavesureler.activities.esmaulhusna;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds;
import com.cytanex.duavesureler.util.MbGoogleAdManager;

public class EsmaulHusnaFragment extends BaseFragmentWithAds {

  /**
   * Filled by ButterKnife.bind in onCreateView, so it is null until that call has run; itemClicked
   * relies on it being bound already.
   */
  @BindView(R.id.list_esmaulhusna) ListView listView;
  /**
   * Taken from the MyApp application in onCreateView and read in onResume, which the fragment
   * lifecycle runs after the view has been created.
   */
  private Tracker mTracker;
  /**
   * Fixed label set in onCreateView and joined into the screen name that onResume sends with each
   * screen view hit.
   */
  String screenName;
  /**
   * Holds the dialog most recently built by showAddDialog; each new tap replaces it with a fresh
   * dialog.
   */
  MaterialDialog contentDialog;
  MbGoogleAdManager googleAdManager = new MbGoogleAdManager();

  /**
   * Inflates the layout without attaching it to the container, because the framework attaches the
   * returned view itself, then wires the list and the tracker before handing the view back.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esmaulhusna, container, false);
        // Must run before itemClicked, since binding is what assigns listView; swapping the two
        // calls would make setOnItemClickListener dereference null.
        ButterKnife.bind(this, view);
        // Registers the click listener once per created view; a recreated view gets its own
        // listener through this same path.
        itemClicked();
    // The cast only succeeds when the hosting application class is MyApp, and getActivity() must
    // be attached here, which holds while onCreateView runs.
    MyApp application = (MyApp) getActivity().getApplication();
    mTracker = application.getDefaultTracker();
    // Kept in a field rather than sent here, so the screen view is reported from onResume and
    // repeats on every return to the fragment.
    screenName = "EsmaulHusna";
    Log.i("SCREENNAME", "Setting screen name: " + screenName);
    return view;
  }

  /**
   * Maps each tapped row to a string resource and opens the content dialog; the title is the
   * adapter's item at that row turned into a string with toString, so the adapter must hold a
   * non-null item there.
   */
  public void itemClicked() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, final View viewClicked, int position, long id) {
        // Row positions start at zero while the resource names start at one, so each branch uses
        // the position plus one; for example a tap on position 5 falls to the esmaulhusna_6
        // branch, and the row's own text becomes the dialog title.
        if (position == 0) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_1));
        } else if (position == 1) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_2));
        } else if (position == 2) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_3));
        } else if (position == 3) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_4));
        } else if (position == 4) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_5));
        } else if (position == 5) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_6));
        } else if (position == 6) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_7));
        } else if (position == 7) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_8));
        } else if (position == 8) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_9));
        } else if (position == 9) {
          // Position 9 is the tenth row and shows esmaulhusna_10, keeping the same one-step offset
          // as every branch in this chain.
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_10));
        } else if (position == 10) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_11));
        } else if (position == 11) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_12));
        } else if (position == 12) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_13));
        } else if (position == 13) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_14));
        } else if (position == 14) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_15));
        } else if (position == 15) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_16));
        } else if (position == 16) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_17));
        } else if (position == 17) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_18));
        } else if (position == 18) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_19));
        } else if (position == 19) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_20));
        } else if (position == 20) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_21));
        } else if (position == 21) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_22));
        } else if (position == 22) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_23));
        } else if (position == 23) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_24));
        } else if (position == 24) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_25));
        } else if (position == 25) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_26));
        } else if (position == 26) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_27));
        } else if (position == 27) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_28));
        } else if (position == 28) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_29));
        } else if (position == 29) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_30));
        } else if (position == 30) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_31));
        } else if (position == 31) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_32));
        } else if (position == 32) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_33));
        } else if (position == 33) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_34));
        } else if (position == 34) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_35));
        } else if (position == 35) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_36));
        } else if (position == 36) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_37));
        } else if (position == 37) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_38));
        } else if (position == 38) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_39));
        } else if (position == 39) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_40));
        } else if (position == 40) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_41));
        } else if (position == 41) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_42));
        } else if (position == 42) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_43));
        } else if (position == 43) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_44));
        } else if (position == 44) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_45));
        } else if (position == 45) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_46));
        } else if (position == 46) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_47));
        } else if (position == 47) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_48));
        } else if (position == 48) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_49));
        } else if (position == 49) {
          // Halfway through the chain the rule still holds: position 49 opens esmaulhusna_50,
          // titled with the item at position 49.
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_50));
        } else if (position == 50) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_51));
        } else if (position == 51) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_52));
        } else if (position == 52) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_53));
        } else if (position == 53) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_54));
        } else if (position == 54) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_55));
        } else if (position == 55) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_56));
        } else if (position == 56) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_57));
        } else if (position == 57) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_58));
        } else if (position == 58) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_59));
        } else if (position == 59) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_60));
        } else if (position == 60) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_61));
        } else if (position == 61) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_62));
        } else if (position == 62) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_63));
        } else if (position == 63) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_64));
        } else if (position == 64) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_65));
        } else if (position == 65) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_66));
        } else if (position == 66) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_67));
        } else if (position == 67) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_68));
        } else if (position == 68) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_69));
        } else if (position == 69) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_70));
        } else if (position == 70) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_71));
        } else if (position == 71) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_72));
        } else if (position == 72) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_73));
        } else if (position == 73) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_74));
        } else if (position == 74) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_75));
        } else if (position == 75) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_76));
        } else if (position == 76) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_77));
        } else if (position == 77) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_78));
        } else if (position == 78) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_79));
        } else if (position == 79) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_80));
        } else if (position == 80) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_81));
        } else if (position == 81) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_82));
        } else if (position == 82) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_83));
        } else if (position == 83) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_84));
        } else if (position == 84) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_85));
        } else if (position == 85) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_86));
        } else if (position == 86) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_87));
        } else if (position == 87) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_88));
        } else if (position == 88) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_89));
        } else if (position == 89) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_90));
        } else if (position == 90) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_91));
        } else if (position == 91) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_92));
        } else if (position == 92) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_93));
        } else if (position == 93) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_94));
        } else if (position == 94) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_95));
        } else if (position == 95) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_96));
        } else if (position == 96) {
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_97));
        } else if (position == 97) {
          // Position 97 is the last one tested explicitly and opens esmaulhusna_98.
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_98));
        } else {
          // Every position not matched above, which means any position of 98 or higher, ends here
          // and shows esmaulhusna_99; giving a further row its own text would need its own branch
          // ahead of this one.
          showAddDialog(parent.getItemAtPosition(position).toString(),getString(R.string.esmaulhusna_99));
        }
      }
    });
  }

    /**
     * Builds a plain framework AlertDialog with the given title and text and a single confirm
     * button, as a simpler counterpart to showAddDialog without a share action.
     */
    public void showAlert(String selectedItem,String anlam){
        // setCancelable(false) means the back key and taps outside the dialog leave it open, so
        // the confirm button is the way to close it.
        new AlertDialog.Builder(getActivity())
                .setTitle(selectedItem)
                .setCancelable(false)
                .setMessage(anlam)
                .setPositiveButton(R.string.tamam,
                    new DialogInterface.OnClickListener() {
                        // Left empty because pressing a button on a framework AlertDialog already
                        // dismisses it, so no extra work is needed to close it.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
  }


    /**
     * Both parameters are final because the anonymous callback below reads them later, when the
     * user presses share, to fill the shared message.
     */
    private void showAddDialog(final String txtTitle,final String txtContent) {

        // Sets the title and content, a close button and a share button, white button text on a
        // dark grey background, and makes the dialog non-cancelable so only its buttons act on it;
        // show() at the end of the chain displays the dialog and returns it.
        contentDialog = new MaterialDialog.Builder(getActivity())
                .title(txtTitle)
                .cancelable(false)
                .neutralText(R.string.paylas)
                .content(txtContent)
                .positiveText(R.string.tamam)
                .positiveColor(Color.WHITE)
                .neutralColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .callback(new MaterialDialog.ButtonCallback() {
                    // The share button sends the dialog's title and content as plain text to
                    // whichever app the user chooses.
                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        // ACTION_SEND with type text/plain limits the chooser to apps that accept
                        // plain text.
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");

                        String shareSub = txtTitle;
                        String shareBody = txtContent;
                        // The dialog title becomes the subject and its content becomes the body,
                        // so apps that use a subject, such as mail apps, get both fields filled.
                        share.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                        share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        // createChooser makes the system show an app picker titled with the given
                        // string every time instead of using a saved default app; leaving for that
                        // picker pauses the hosting activity, so onResume runs again when the user
                        // comes back.
                        startActivity(Intent.createChooser(share, getString(R.string.txt_bununla_paylas)));
                    }

                    // The close button calls the base callback and then dismisses the dialog
                    // explicitly, since cancelable(false) blocks the back key and outside taps.
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                })
                .show();

        contentDialog.show();
    }

  @Override
  public void onResume() {
    super.onResume();
    // With screenName set to EsmaulHusna, the name sent is "Activity :EsmaulHusna", the label
    // followed directly by the field value with no space.
    mTracker.setScreenName("Activity :" +screenName);
    // Sends one screen view hit for each resume, including returning from the share picker, so the
    // count reflects visits to the screen rather than unique users.
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }
}
