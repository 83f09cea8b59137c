/*
 * Shows a scrolling list of names and, when a row is tapped, opens a modal dialog whose title is
 * that row's own text and whose message is a fixed Turkish meaning picked by the row's index.
 * onCreate strips the title bar, inflates the layout and then calls anlamlari, which finds the
 * ListView and attaches the click listener. Each tap runs through one long chain of position
 * checks, and the matching branch passes the title and meaning to showAlert, which builds a new
 * dialog. The meanings are tied to rows only by index, so the list's row order must stay in step
 * with the numbers in that chain.
 */
package com.cytanex.duavesureler.activities.esmaulhusna;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;

/**
 * Activity behind this screen; its lifecycle setup goes through BaseActivityBannerAds via
 * super.onCreate, and the rest of its state is the two fields used when building dialogs.
 */
public class Esmaulhusna extends BaseActivityBannerAds {
    /**
     * Holds a reference to this activity, set when the instance is constructed, and used by
     * showAlert as the builder's context so the dialog is attached to this activity's window.
     */
    private Esmaulhusna context = this;

    /**
     * Runs the setup steps in a fixed order: window feature first, then the layout, then the
     * listener wiring that depends on views from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView; moving it after would make the framework throw at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Inflates the screen's views; anlamlari looks up the ListView by id, so this must run
        // before it or the lookup returns null.
        setContentView(R.layout.esmaulhusna);

        // Attaches the tap handling; nothing in onCreate fills the list itself, it only reacts to
        // rows it already holds.
        anlamlari();
    }

    /**
     * Finds the ListView and registers the anonymous click listener; the layout must contain a
     * ListView with id list_esmaulhusna, otherwise findViewById returns null and the next call
     * fails with a NullPointerException.
     */
    private void anlamlari() {
        // The cast assumes the view with this id is a ListView; any other view type would raise a
        // ClassCastException here.
        ListView lView = (ListView) findViewById(R.id.list_esmaulhusna);

        // The listener is registered once and stays for the life of the view, so every tap on any
        // row goes through onItemClick below.
        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id) {

                // Index 0, the first row; the title still comes from the list item, only the
                // message text is fixed here.
                if (position == 0)
                    showAlert(parent.getItemAtPosition(position).toString(), "Tüm isim ve sıfatlan kendinde toplayan yüce Allah’ın zatının, başka hiçbir varlığa verilemeyen ismidir.");

                if (position == 1)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün Yaratılmışlar hakkında hayır ve merhameti tercih eden");

                if (position == 2)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok merhamet eden, büyükk nimetler veren.");


                // Like several other messages below, this one keeps a leading or trailing space
                // exactly as written, and the dialog shows it unchanged.
                if (position == 3)
                    showAlert(parent.getItemAtPosition(position).toString(), " Bütün Kainatın Tek Sahibi ve mutlak hükümdarı.");

                if (position == 4)
                    showAlert(parent.getItemAtPosition(position).toString(), "Hatadan, gafletten, aczden ve her türlü eksiklikten pek uzak, pek temiz");

                if (position == 5)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kullarını selamete çıkaran, Cennetteki bahtiyar kullarına selam veren");

                if (position == 6)
                    showAlert(parent.getItemAtPosition(position).toString(), "Gönüllerde iman ışığı uyandıran, kendine sığınanları koruyup rahatlatan");

                if (position == 7)
                    showAlert(parent.getItemAtPosition(position).toString(), "Gözeten ve Koruyan");

                if (position == 8)
                    showAlert(parent.getItemAtPosition(position).toString(), "Mağlup edilmesi mümkün olmayan galip");

                if (position == 9)
                    showAlert(parent.getItemAtPosition(position).toString(), "Eksikleri tamamlayan, dilediğini zorla yaptırmaya müktedir olan");

                if (position == 10)
                    showAlert(parent.getItemAtPosition(position).toString(), "Her şeyde ve her hadisede büyüklüğünü gösteren");

                if (position == 11)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün varlığı, halleri ve hadiseleri, tayin ve tesbit eden hepsini yoktan var eden.");

                if (position == 12)
                    showAlert(parent.getItemAtPosition(position).toString(), "Eşyayı ve herşeyin vucüdunu herşeyin birbirine uygun halde yaratan");

                if (position == 13)
                    showAlert(parent.getItemAtPosition(position).toString(), "Tasvir eden, herşeye bir biçim ve özellik veren");

                if (position == 14)
                    showAlert(parent.getItemAtPosition(position).toString(), "Mağrifeti pek çok");

                if (position == 15)
                    showAlert(parent.getItemAtPosition(position).toString(), "Herşeye her istediğini yapacak şekilde galip ve hakim olan");

                if (position == 16)
                    showAlert(parent.getItemAtPosition(position).toString(), " Her türlü nimeti devamlı bağışlayan ");

                if (position == 17)
                    showAlert(parent.getItemAtPosition(position).toString(), "Yaratılmışlara faydanılacak şeyleri ihsan eden");

                if (position == 18)
                    showAlert(parent.getItemAtPosition(position).toString(), "Her türlü zorlukları aşan ve kolaylaştıran");

                if (position == 19)
                    showAlert(parent.getItemAtPosition(position).toString(), "Her şeyi çok iyi bilen");

                // Indexes near the end follow the same pattern; changing a single message means
                // editing only the string in its branch, while inserting a row in the list means
                // shifting every later index by one.
                if (position == 20)
                    showAlert(parent.getItemAtPosition(position).toString(), "Sıkan, Daraltan");

                if (position == 21)
                    showAlert(parent.getItemAtPosition(position).toString(), "Aşan, Genişleten");

                if (position == 22)
                    showAlert(parent.getItemAtPosition(position).toString(), " Yukardan aşağıya indiren alçaltan");

                if (position == 23)
                    showAlert(parent.getItemAtPosition(position).toString(), "Yukarı kaldıran, yükselten");

                if (position == 24)
                    showAlert(parent.getItemAtPosition(position).toString(), "İzzet veren, ağırlayan");

                if (position == 25)
                    showAlert(parent.getItemAtPosition(position).toString(), "Zelil eden, alçaltan");

                if (position == 26)
                    showAlert(parent.getItemAtPosition(position).toString(), "Herşeyi iyi işiten");

                if (position == 27)
                    showAlert(parent.getItemAtPosition(position).toString(), "Her şeyi iyi gören");

                if (position == 28)
                    showAlert(parent.getItemAtPosition(position).toString(), "Hükmeden, hakkı yerine getiren");

                if (position == 29)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok Adaletli");

                if (position == 30)
                    showAlert(parent.getItemAtPosition(position).toString(), "En ince işlerin bütün iceliklerini bilen, kullarına iyilikler ulaştıran");

                if (position == 31)
                    showAlert(parent.getItemAtPosition(position).toString(), "Herşeyin iç yüzünden gizli taraflarından haberdar");

                if (position == 32)
                    showAlert(parent.getItemAtPosition(position).toString(), "Suçlara karşı hemen ceza vermeyen yumuşak davranan, süre veren");

                if (position == 33)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok Azametli");

                if (position == 34)
                    showAlert(parent.getItemAtPosition(position).toString(), "Affı ve mağfireti pek çok");

                if (position == 35)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kendi rızası izin yapılan iyiliklere daha fazlasıyla karşılık veren");

                if (position == 36)
                    showAlert(parent.getItemAtPosition(position).toString(), "Pek yüce, Pek yüksek");

                if (position == 37)
                    showAlert(parent.getItemAtPosition(position).toString(), "En büyük, pek büyük");

                if (position == 38)
                    showAlert(parent.getItemAtPosition(position).toString(), " Yapılan işleri bütün tafsilatıyla tutan,herşeyi belli bir vakte kadar bela afetten koruyan");

                if (position == 39)
                    showAlert(parent.getItemAtPosition(position).toString(), "Her yaratılmışın gıdasını, azığını veren");

                if (position == 40)
                    showAlert(parent.getItemAtPosition(position).toString(), "Herkesin hayatı boyunca yapıp ettiği herşeyin hesabını bütün detayları ile bilen");

                if (position == 41)
                    showAlert(parent.getItemAtPosition(position).toString(), "Celalet ve Ululuk sahibi");

                if (position == 42)
                    showAlert(parent.getItemAtPosition(position).toString(), "Lütfu ve keremi çok geniş, çok bol");

                if (position == 43)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün varlığı gözeten bütün işleri murakabe eden");

                if (position == 44)
                    showAlert(parent.getItemAtPosition(position).toString(), " Kendisine dua edenlerin isteklerini veren");

                if (position == 45)
                    showAlert(parent.getItemAtPosition(position).toString(), " İlmi, rahmeti, kudreti, af ve mağfireti geniş, müsaadekar");

                if (position == 46)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün emirleri ve bütün işleri hikmetli");

                if (position == 47)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kullarını çok seven, sevilmeye gerçekten layık olan");

                if (position == 48)
                    showAlert(parent.getItemAtPosition(position).toString(), "Şanı büyük ve yüksek");

                if (position == 49)
                    showAlert(parent.getItemAtPosition(position).toString(), "Ölüleri diriltip kabirlerinden çıkaran");

                if (position == 50)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün zamanlarda ve her yerde hazır ve nazır");

                if (position == 51)
                    showAlert(parent.getItemAtPosition(position).toString(), "Varlığı hiç değişmeden duran");

                if (position == 52)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kendisine tevekkül edenlerin işlerini en iyi neticeye ulaştıran");

                if (position == 53)
                    showAlert(parent.getItemAtPosition(position).toString(), "Pek Güçlü");

                if (position == 54)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok Sağlam");

                if (position == 55)
                    showAlert(parent.getItemAtPosition(position).toString(), "Sevdiği kullarının dostu");

                if (position == 56)
                    showAlert(parent.getItemAtPosition(position).toString(), "Ancak kendisine hamdedilen, bütün varlığın diliyle yegane övülen");

                if (position == 57)
                    showAlert(parent.getItemAtPosition(position).toString(), "Sonsuzda olsa tek tek herşeyin sayısını bilen");

                if (position == 58)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün varlıkları örneksiz ve maddesiz olarak ilk baştan yaratan");

                if (position == 59)
                    showAlert(parent.getItemAtPosition(position).toString(), "Varlıkları yok ettikten sonra tekrar yaratan");

                if (position == 60)
                    showAlert(parent.getItemAtPosition(position).toString(), "Can bağışlayan, hayat ve sağlık veren");

                if (position == 61)
                    showAlert(parent.getItemAtPosition(position).toString(), "Canlı bir mahlukun ölümünü yaratan");

                if (position == 62)
                    showAlert(parent.getItemAtPosition(position).toString(), "Diri, herşeyi bilen, herşeye gücü yeten");

                if (position == 63)
                    showAlert(parent.getItemAtPosition(position).toString(), "Gökleri ve yeri, herşeyi tutan");

                if (position == 64)
                    showAlert(parent.getItemAtPosition(position).toString(), "İstediğini istediği anda bulan");

                if (position == 65)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kadr ve şanı büyük, kerem ve iyilikleri pek çok");

                if (position == 66)
                    showAlert(parent.getItemAtPosition(position).toString(), "TEK, Zatında, sıfatlarında, işlerinde, hükümlerinde, isimlerinde asla ortağı ve benzeri olmayan");

                if (position == 67)
                    showAlert(parent.getItemAtPosition(position).toString(), "İhtiyaçları ve sıkıntaları gideren tek merci");

                if (position == 68)
                    showAlert(parent.getItemAtPosition(position).toString(), "İstediğini istediği gibi yapmaya gücü yeten");

                if (position == 69)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kuvvet ve kudret sahipleri üzerinde istediği gibi tasarrufta bulunan");

                if (position == 70)
                    showAlert(parent.getItemAtPosition(position).toString(), "İstediğini ileri geçiren, öne alan");

                if (position == 71)
                    showAlert(parent.getItemAtPosition(position).toString(), "İstediğini geri koyan, arkaya bırakan");

                if (position == 72)
                    showAlert(parent.getItemAtPosition(position).toString(), " İLK");

                if (position == 73)
                    showAlert(parent.getItemAtPosition(position).toString(), "SON");

                if (position == 74)
                    showAlert(parent.getItemAtPosition(position).toString(), "Herşeyde görünen aşikar");

                if (position == 75)
                    showAlert(parent.getItemAtPosition(position).toString(), "Noksanlıklardan Münezzeh");

                if (position == 76)
                    showAlert(parent.getItemAtPosition(position).toString(), "Herşeyden gizli");

                if (position == 77)
                    showAlert(parent.getItemAtPosition(position).toString(), "Kainatı ve her an olup biten herşeyi tedbir ve idare eden");

                if (position == 78)
                    showAlert(parent.getItemAtPosition(position).toString(), "Yarattıklarına gereken nimetleri bahş eden");

                if (position == 79)
                    showAlert(parent.getItemAtPosition(position).toString(), "Tevbeleri kabul edip, günahları bağışlayan");

                if (position == 80)
                    showAlert(parent.getItemAtPosition(position).toString(), "Suçluları adaleti ile müstehak oldukları cezaya çarptıran");

                if (position == 81)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok affeden ");

                if (position == 82)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok lütüfkar çok esirgeyen");

                if (position == 83)
                    showAlert(parent.getItemAtPosition(position).toString(), "Mülkün ebedi sahibi");

                if (position == 84)
                    showAlert(parent.getItemAtPosition(position).toString(), " Hem büyüklük sahibi hem fazl-i kerem sahibi");

                if (position == 85)
                    showAlert(parent.getItemAtPosition(position).toString(), " Bütün işlerini denk ve birbirine uygun yerli yerinde yapan");

                if (position == 86)
                    showAlert(parent.getItemAtPosition(position).toString(), "İstediğini istediği zaman istediği yerde toplayan");

                if (position == 87)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok zengin ve herşeyden müstağni");

                if (position == 88)
                    showAlert(parent.getItemAtPosition(position).toString(), "Dilediğini zengin kılan");

                if (position == 89)
                    showAlert(parent.getItemAtPosition(position).toString(), "Birşeyin meydana gelmesine izin vermeyen");

                if (position == 90)
                    showAlert(parent.getItemAtPosition(position).toString(), "Elem ve zarar verecek şeyleri yaratan");

                if (position == 91)
                    showAlert(parent.getItemAtPosition(position).toString(), "Faydalı şeyleri yaratan");

                if (position == 92)
                    showAlert(parent.getItemAtPosition(position).toString(), "Yol gösteren, aydınlatan");

                if (position == 93)
                    showAlert(parent.getItemAtPosition(position).toString(), "Hidayet veren, istediği kulunu muradına erdiren");

                if (position == 94)
                    showAlert(parent.getItemAtPosition(position).toString(), "Hayret verici şekilde alemleri yokdan var eden");

                if (position == 95)
                    showAlert(parent.getItemAtPosition(position).toString(), "Varlığının sonu olmayan");

                if (position == 96)
                    showAlert(parent.getItemAtPosition(position).toString(), "Hakiki malik/sahibi olan");

                if (position == 97)
                    showAlert(parent.getItemAtPosition(position).toString(), "Bütün işleri ezeli takdirine göre yürütüp, dosdoğru bir nizam ve hikmet üzere sonucuna ulaştıran");

                // Index 98 is the last checked, so the chain covers 99 rows in all; a row added
                // after it gets no dialog until a matching branch is added.
                if (position == 98)
                    showAlert(parent.getItemAtPosition(position).toString(), "Çok sabırlı");
            }
        });
    }

    /**
     * Builds and shows a fresh dialog on every call, with no reference kept, so two fast taps can
     * stack two dialogs; selectedItem becomes the title and anlam the body text.
     */
    public void showAlert(String selectedItem, String anlam) {

        // The builder collects title, message and button settings and creates the actual dialog
        // only when show is called.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(selectedItem);
        // Turning off cancelation stops both the back key and taps outside the dialog from closing
        // it, so the positive button is the only way to dismiss it.
        alert.setCancelable(false);
        alert.setMessage(anlam);
        // lListener is an instance field initialized during construction, so it is already set by
        // the time any tap can reach this method. After its onClick returns, the AlertDialog
        // closes itself, which is why the empty handler is enough.
        alert.setPositiveButton("Tamam", lListener);
        // Creates and displays the dialog at once; onItemClick runs on the main thread, which is
        // where this call must happen.
        alert.show();
    }

    // The button only dismisses the dialog
    private DialogInterface.OnClickListener lListener = new DialogInterface.OnClickListener() {
        // whichButton will be DialogInterface.BUTTON_POSITIVE, since only a positive button is
        // set; the body needs no code, and any follow-up action after confirmation would go here,
        // before the automatic dismissal.
        public void onClick(DialogInterface dialog, int whichButton) {
        }
    };

}
