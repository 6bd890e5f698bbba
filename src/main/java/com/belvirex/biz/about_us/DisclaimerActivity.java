/*
 * Builds one text block listing the third-party libraries the app ships and shows it under a fixed
 * title. Each entry gives a library name, its license name and license link, then its project
 * link; the back button closes the screen.
 */
package com.belvirex.biz.about_us;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.R;

public class DisclaimerActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.tx_disclaimer)
    TextView tx_disclaimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer_belvirex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTv.setText(getString(R.string.language_code_294));

        // The four arrays are parallel: index i in each describes the same library, so they must
        // keep the same length and order. The loop takes its bound from libraryNames alone.
        String libraryNames[] ={"FFmpeg","libqrencode","c-ares","curl","OpenSSL","Expat","zlib","TinyXML","Libjingle","Boost","Speex","SQLCipher"};
        String libraryLicences[] = {"LGPL 2.1","LGPL 2.1","MIT","MIT/X","Apache-style","MIT","zlib","zlib/libpng","2-clause BSD","Boost","Speex","Zetetic"};
        String libraryLicenseUrl[] = {"http://www.gnu.org/licenses/old-licenses/lgpl-2.1.html",
                "http://www.gnu.org/licenses/old-licenses/lgpl-2.1.html","http://c-ares.haxx.se/license.html",
                "http://curl.haxx.se/docs/copyright.html","http://www.openssl.org/source/license.html",
                "http://www.opensource.org/licenses/MIT","http://www.zlib.net/zlib_license.html",
                "http://opensource.org/licenses/Zlib","http://www.opensource.org/licenses/bsd-license.php",
                "http://www.boost.org/LICENSE_1_0.txt","http://www.speex.org/docs/manual/speex-manual/node15.html",
                "https://www.zetetic.net/sqlcipher/license/"};
        String libraryUrl[] = {"http://www.ffmpeg.org/index.html","http://fukuchi.org/works/qrencode/",
                "http://c-ares.haxx.se/","http://curl.haxx.se/","http://www.openssl.org/",
                "http://sourceforge.net/projects/expat","http://www.zlib.net/",
                "http://sourceforge.net/projects/tinyxml","http://code.google.com/p/libjingle/",
                "http://www.boost.org/","http://www.speex.org/","https://www.zetetic.net/sqlcipher/"};

        // Each library adds four lines: its name, the license line, the project-link line, and a
        // blank line that separates it from the next entry.
        String printItems = "";
        for (int i = 0; i < libraryNames.length; i++){
            printItems += libraryNames[i] + "\n";
            // The license name fills the placeholder in language_code_2401, and the license link
            // is appended after the formatted text.
            printItems += String.format(String.format(getString(R.string.language_code_2401),libraryLicences[i])) + libraryLicenseUrl[i] + "\n";
            // language_code_2388 is a label placed in front of the project link.
            printItems += getString(R.string.language_code_2388) + libraryUrl[i] + "\n\n";
        }

        tx_disclaimer.setText(printItems);
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }
}
