/*
 * Adapter that shows each SpecialDate as a card with a title and a line holding two dates, and
 * opens a share dialog when a card is tapped. The title is chosen by the current app language:
 * Turkish titles are shown as stored, while English, German and Arabic titles are swapped for
 * fixed translations found by substring matches on the stored Turkish text. Both stored dates are
 * read as yyyy-MM-dd and shown as dd-MM-yyyy through the formatted_dates string resource.
 * onBindViewHolder and showShareDialog repeat this title and date logic, so changes to the key
 * list or date patterns must be made in both places and in the three changeTitleTo methods.
 */
package com.cytanex.duavesureler.activities.prayertime.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cytanex.duavesureler.Globals;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.prayertime.model.SpecialDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecialDatesAdapter extends RecyclerView.Adapter<SpecialDatesAdapter.SpecialDateItemVH> {
    /**
     * Context from the constructor; used for getString while binding and for the share dialog
     * started from a click, while inflation uses the parent's own context.
     */
    private Context context;
    /**
     * List kept as passed, not copied, and read by position in binding, click handling and
     * getItemCount; only getItemCount checks it for null.
     */
    private List<SpecialDate> mSpecialDates;

    // ViewHolder
    class SpecialDateItemVH extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated item, so rebinding a recycled holder only sets
         * text.
         */
        CardView cv_container;
        TextView tv_title;
        TextView tv_date;

        SpecialDateItemVH(View itemView) {
            super(itemView);

            cv_container = (CardView) itemView.findViewById(R.id.cv_specialDateContainer);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }


    /**
     * Stores both references; the list is expected to hold items in display order.
     */
    public SpecialDatesAdapter(Context context, List<SpecialDate> mSpecialDates) {
        this.context = context;
        this.mSpecialDates = mSpecialDates;
    }

    @NonNull
    @Override
    public SpecialDateItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still gives the layout its params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialdate, parent, false);
        return new SpecialDateItemVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialDateItemVH holder, int position) {

        // position comes from RecyclerView and is assumed to be within mSpecialDates.
        SpecialDate specialDate = mSpecialDates.get(position);

        // Languages are tested in this order; Turkish shows the stored title, and a language that
        // matches none of the four checks also falls back to the stored title.
        if (LanguageUtils.isTurkish()) {
            holder.tv_title.setText(specialDate.getTitle());
        } else if (LanguageUtils.isEnglish()) {
            // Every check below runs with no else, so when a title contains two keys the later one
            // wins: a title containing both "Ramazan Başlangıcı" and "Kurban Bayramı" ends as
            // "Feast of Sacrifice". Matching is case-sensitive, and a title with no key keeps its
            // Turkish text.
            String englishTitle = specialDate.getTitle();

            if (specialDate.getTitle().contains("Kadir Gecesi")) {
                englishTitle = "Laylat al-Qadr";
            }
            if (specialDate.getTitle().contains("Mevlid Kandili")) {
                englishTitle = "Mawlid an-Nabi";
            }
            if (specialDate.getTitle().contains("Regaib Kandili")) {
                englishTitle = "Laylat al-Raghaib";
            }
            if (specialDate.getTitle().contains("Berat Kandili")) {
                englishTitle= "Mid-Sha'ban";
            }
            if (specialDate.getTitle().contains("Mirac Kandili")) {
                englishTitle = "Lailat al Miraj";
            }
            if (specialDate.getTitle().contains("Ramazan Başlangıcı")) {
                englishTitle= "The beginning of Ramadan";
            }
            if (specialDate.getTitle().contains("Aşure Günü")) {
                englishTitle = "Day of Ashura";
            }
            if (specialDate.getTitle().contains("Üç Ayların Başlangıcı")) {
                englishTitle = "Beginning of 3 holy months";
            }
            if (specialDate.getTitle().contains("Ramazan Bayramı")) {
                englishTitle = "Feast of Ramadan";
            }
            if (specialDate.getTitle().contains("Kurban Bayramı")) {
                englishTitle = "Feast of Sacrifice";
            }
            if (specialDate.getTitle().contains("Hicri Yılbaşı")) {
                englishTitle = "New Year of Hijri";
            }
            holder.tv_title.setText(englishTitle);
        } else if (LanguageUtils.isGerman()) {
            // Same eleven keys and last-match-wins order as the English branch; a key missing here
            // leaves that title in Turkish for German users only.
            String germanTitle = specialDate.getTitle();

            if (specialDate.getTitle().contains("Kadir Gecesi")) {
                germanTitle = "Lailat al-Qadr";
            }
            if (specialDate.getTitle().contains("Mevlid Kandili")) {
                germanTitle = "Maulid an-Nabī";
            }
            if (specialDate.getTitle().contains("Regaib Kandili")) {
                germanTitle = "Lailatu-l-Raghaib";
            }
            if (specialDate.getTitle().contains("Berat Kandili")) {
                germanTitle = "Berât-Nacht";
            }
            if (specialDate.getTitle().contains("Mirac Kandili")) {
                germanTitle = "Miradsch-Kandil";
            }
            if (specialDate.getTitle().contains("Ramazan Başlangıcı")) {
                germanTitle = "Der Beginn des Ramadan";
            }
            if (specialDate.getTitle().contains("Aşure Günü")) {
                germanTitle = "Aschura";
            }
            if (specialDate.getTitle().contains("Üç Ayların Başlangıcı")) {
                germanTitle = "Beginn der 3 heiligen Monate";
            }
            if (specialDate.getTitle().contains("Ramazan Bayramı")) {
                germanTitle = "Fest des Ramadan";
            }
            if (specialDate.getTitle().contains("Kurban Bayramı")) {
                germanTitle = "Opferfest";
            }
            if (specialDate.getTitle().contains("Hicri Yılbaşı")) {
                germanTitle = "Neujahr von Hijri";
            }
            holder.tv_title.setText(germanTitle);
        } else if (LanguageUtils.isArabic()) {
            // Same keys and order as the other branches, with Arabic text as the replacement.
            String arabicTitle = specialDate.getTitle();

            if (specialDate.getTitle().contains("Kadir Gecesi")) {
                arabicTitle = "ليلة القدر";
            }
            if (specialDate.getTitle().contains("Mevlid Kandili")) {
                arabicTitle = "المولد النبوي";
            }
            if (specialDate.getTitle().contains("Regaib Kandili")) {
                arabicTitle = "ليلة الراغب";
            }
            if (specialDate.getTitle().contains("Berat Kandili")) {
                arabicTitle = "منتصف شعبان";
            }
            if (specialDate.getTitle().contains("Mirac Kandili")) {
                arabicTitle = "ليلة المعراج";
            }
            if (specialDate.getTitle().contains("Ramazan Başlangıcı")) {
                arabicTitle = "بداية رمضان";
            }
            if (specialDate.getTitle().contains("Aşure Günü")) {
                arabicTitle = "يوم عاشوراء";
            }
            if (specialDate.getTitle().contains("Üç Ayların Başlangıcı")) {
                arabicTitle = "بداية الثلاث اشهر الحرام";
            }
            if (specialDate.getTitle().contains("Ramazan Bayramı")) {
                arabicTitle = "عيد الفطر";
            }
            if (specialDate.getTitle().contains("Kurban Bayramı")) {
                arabicTitle = "عيد الأضحى";
            }
            if (specialDate.getTitle().contains("Hicri Yılbaşı")) {
                arabicTitle = "رأس السنة الهجرية";
            }
            holder.tv_title.setText(arabicTitle);
        } else {
            holder.tv_title.setText(specialDate.getTitle());
        }

        String dateStr = specialDate.getDate();
        String hDatetr = specialDate.getHDate();
        // Both the date and hDate must use this numeric pattern. The output pattern keeps a
        // trailing space, so a value with day 5 and month 3 becomes "05-03-", then the year, then
        // a space. SimpleDateFormat is lenient by default, so an out-of-range field such as month
        // 13 rolls into the next year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy ");
        Date parsedDate, parsedHdate;
        // If either value fails to parse, the stack trace is printed and tv_date is left as it
        // was, so a reused holder keeps the text it last had.
        try {
            parsedDate = sdf.parse(dateStr);
            parsedHdate = sdf.parse(hDatetr);
            // The resource receives the reformatted date as its first argument and the reformatted
            // hDate as its second.
            holder.tv_date.setText(context.getString(R.string.formatted_dates, formatter.format(parsedDate), formatter.format(parsedHdate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The lambda captures the position at bind time and passes the adapter's context as the
        // dialog context.
        holder.itemView.setOnClickListener(v -> showShareDialog(context, position));
    }

    /**
     * Builds the same title and date text as binding, but through the changeTitleTo methods; on a
     * ParseException desc stays empty, and the dialog still opens with empty content and would
     * share an empty text.
     */
    void showShareDialog(Context context, int pos) {
        SpecialDate specialDate = mSpecialDates.get(pos);

        String dateStr = specialDate.getDate();
        String hDatetr = specialDate.getHDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy ");

        Date parsedDate, parsedHdate;
        String desc = "";
        try {
            parsedDate = sdf.parse(dateStr);
            parsedHdate = sdf.parse(hDatetr);

            String title = specialDate.getTitle();

            if (LanguageUtils.isEnglish()) {
                // The title is followed by a newline and then the same formatted_dates line shown
                // on the card.
                desc = changeTitleToEnglish(title) + "\n" + this.context.getString(R.string.formatted_dates, formatter.format(parsedDate), formatter.format(parsedHdate));
            } else if (LanguageUtils.isGerman()) {
                desc = changeTitleToGerman(title) + "\n" + this.context.getString(R.string.formatted_dates, formatter.format(parsedDate), formatter.format(parsedHdate));
            } else if (LanguageUtils.isArabic()) {
                desc = changeTitleToArabic(title) + "\n" + this.context.getString(R.string.formatted_dates, formatter.format(parsedDate), formatter.format(parsedHdate));
            } else {
                // Turkish and any language not listed above share the stored title unchanged.
                desc = specialDate.getTitle() + "\n" + this.context.getString(R.string.formatted_dates, formatter.format(parsedDate), formatter.format(parsedHdate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // desc is reassigned above, so this final copy is what the anonymous callback captures.
        final String shareText = desc;
        new MaterialDialog.Builder(context)
                .title(R.string.onemliGunuPaylas)
                .content(desc)
                .positiveColor(Color.GREEN)
                .negativeColor(Color.GREEN)
                .backgroundColor(Color.DKGRAY)
                .positiveText(R.string.paylas)
                .negativeText(R.string.txt_vazgec)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The app name goes in as the subject and the dialog's text as the
                        // shared text; the chooser title is empty.
                        String subject = context.getString(R.string.appname_duavesureler);
                        // Globals.INSTANCE is used as a singleton holder for the share helper.
                        Globals.INSTANCE.share(context, "", subject, shareText);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling only closes the dialog; nothing is shared.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView never calls onBindViewHolder in that
        // case.
        return mSpecialDates == null ? 0 : mSpecialDates.size();
    }


    /**
     * Same key list as the English branch in onBindViewHolder, applied in the same order so the
     * last matching key decides; a title with no key is returned unchanged, and a null title
     * throws NullPointerException at the first contains call.
     */
    public String changeTitleToEnglish(String title) {
        String englishTitle = title;
        if (title.contains("Kadir Gecesi")) {
            englishTitle = "Laylat al-Qadr";
        }
        if (title.contains("Mevlid Kandili")) {
            englishTitle = "Mawlid an-Nabi";
        }
        if (title.contains("Regaib Kandili")) {
            englishTitle = "Laylat al-Raghaib";
        }
        if (title.contains("Berat Kandili")) {
            englishTitle= "Mid-Sha'ban";
        }
        if (title.contains("Mirac Kandili")) {
            englishTitle = "Lailat al Miraj";
        }
        if (title.contains("Ramazan Başlangıcı")) {
            englishTitle= "The beginning of Ramadan";
        }
        if (title.contains("Aşure Günü")) {
            englishTitle = "Day of Ashura";
        }
        if (title.contains("Üç Ayların Başlangıcı")) {
            englishTitle = "Beginning of 3 holy months";
        }
        if (title.contains("Ramazan Bayramı")) {
            englishTitle = "Feast of Ramadan";
        }
        if (title.contains("Kurban Bayramı")) {
            englishTitle = "Feast of Sacrifice";
        }
        if (title.contains("Hicri Yılbaşı")) {
            englishTitle = "New Year of Hijri";
        }

        return englishTitle;
    }

    /**
     * German counterpart of changeTitleToEnglish with identical keys, order and fallback to the
     * input title.
     */
    public String changeTitleToGerman(String title) {
        String germanTitle = title;
        if (title.contains("Kadir Gecesi")) {
            germanTitle = "Lailat al-Qadr";
        }
        if (title.contains("Mevlid Kandili")) {
            germanTitle = "Maulid an-Nabī";
        }
        if (title.contains("Regaib Kandili")) {
            germanTitle = "Lailatu-l-Raghaib";
        }
        if (title.contains("Berat Kandili")) {
            germanTitle = "Berât-Nacht";
        }
        if (title.contains("Mirac Kandili")) {
            germanTitle = "Miradsch-Kandil";
        }
        if (title.contains("Ramazan Başlangıcı")) {
            germanTitle = "Der Beginn des Ramadan";
        }
        if (title.contains("Aşure Günü")) {
            germanTitle = "Aschura";
        }
        if (title.contains("Üç Ayların Başlangıcı")) {
            germanTitle = "Beginn der 3 heiligen Monate";
        }
        if (title.contains("Ramazan Bayramı")) {
            germanTitle = "Fest des Ramadan";
        }
        if (title.contains("Kurban Bayramı")) {
            germanTitle = "Opferfest";
        }
        if (title.contains("Hicri Yılbaşı")) {
            germanTitle = "Neujahr von Hijri";
        }

        return germanTitle;
    }

    /**
     * Arabic counterpart with identical keys, order and fallback; the result is inserted into the
     * share text before the dates line.
     */
    public String changeTitleToArabic(String title) {
        String arabicTitle = title;
        if (title.contains("Kadir Gecesi")) {
            arabicTitle = "ليلة القدر";
        }
        if (title.contains("Mevlid Kandili")) {
            arabicTitle = "المولد النبوي";
        }
        if (title.contains("Regaib Kandili")) {
            arabicTitle = "ليلة الراغب";
        }
        if (title.contains("Berat Kandili")) {
            arabicTitle = "منتصف شعبان";
        }
        if (title.contains("Mirac Kandili")) {
            arabicTitle = "ليلة المعراج";
        }
        if (title.contains("Ramazan Başlangıcı")) {
            arabicTitle = "بداية رمضان";
        }
        if (title.contains("Aşure Günü")) {
            arabicTitle = "يوم عاشوراء";
        }
        if (title.contains("Üç Ayların Başlangıcı")) {
            arabicTitle = "بداية الثلاث اشهر الحرام";
        }
        if (title.contains("Ramazan Bayramı")) {
            arabicTitle = "عيد الفطر";
        }
        if (title.contains("Kurban Bayramı")) {
            arabicTitle = "عيد الأضحى";
        }
        if (title.contains("Hicri Yılbaşı")) {
            arabicTitle = "رأس السنة الهجرية";
        }

        return arabicTitle;
    }
}
