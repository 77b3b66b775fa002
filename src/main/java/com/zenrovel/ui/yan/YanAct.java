/*
 * Voucher check screen where the user types a code on an on-screen digit pad or scans one, and a
 * valid code opens a verification page in WebNextAct. Each key press changes inputContent and then
 * calls refresh to redraw the grouped number and the delete icon. Typed and scanned codes both
 * pass checkInvalid before WebUrl.getVerifyUrl builds the address. initView must run before
 * refresh, because refresh uses the views it looks up.
 */
package com.zenrovel.ui.yan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.ToastManager;
import com.zenrovel.axqwy.R;
import com.zenrovel.net.WebUrl;
import com.zenrovel.ui.abs.AbsBaseAct;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;

public class YanAct extends AbsBaseAct implements View.OnClickListener {


    TextView view_num;
    ImageView delete_num;
    /**
     * Entered digits in order, one string per key; the key handlers cap it at 12 entries, the same
     * length checkInvalid requires.
     */
    ArrayList<String> inputContent = new ArrayList<String>();

    @Override
    protected int getContentView() {
        return R.layout.act_yan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("验券");
        setTitleBtn("扫一扫");
    }

    @Override
    protected void initView() {
        view_num = (TextView) findViewById(R.id.view_num);
        delete_num = (ImageView) findViewById(R.id.delete_num);
        findViewById(R.id.delete_num).setOnClickListener(this);
        findViewById(R.id.one_clk).setOnClickListener(this);
        findViewById(R.id.two_clk).setOnClickListener(this);
        findViewById(R.id.three_clk).setOnClickListener(this);
        findViewById(R.id.four_clk).setOnClickListener(this);
        findViewById(R.id.five_clk).setOnClickListener(this);
        findViewById(R.id.six_clk).setOnClickListener(this);
        findViewById(R.id.seven_clk).setOnClickListener(this);
        findViewById(R.id.eight_clk).setOnClickListener(this);
        findViewById(R.id.nine_clk).setOnClickListener(this);
        findViewById(R.id.clear_clk).setOnClickListener(this);
        findViewById(R.id.zero_clk).setOnClickListener(this);
        findViewById(R.id.Verify_clk).setOnClickListener(this);
        refresh();
    }

    /**
     * Joins the digits and puts two spaces after the 4th and the 8th when more digits follow, so
     * the 10 digits "1234567890" show as "1234  5678  90".
     */
    private void refresh() {
        String input = "";
        int size = inputContent.size();
        // With up to four digits no gap is added, and the gap after index 7 only exists from nine
        // digits on, so the text never ends in spaces at exactly four or eight digits.
        if (size <= 4) {
            for (int i = 0; i < size; i++) {
                input += inputContent.get(i);
            }
        } else if (size > 4 && size <= 8) {
            for (int i = 0; i < size; i++) {
                if (i == 3) {
                    input += inputContent.get(i) + "  ";
                } else {
                    input += inputContent.get(i);
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (i == 3) {
                    input += inputContent.get(i) + "  ";
                } else if (i == 7) {
                    input += inputContent.get(i) + "  ";
                } else {
                    input += inputContent.get(i);
                }
            }
        }
        // The delete icon is hidden on an empty code; onClick also ignores delete when the list is
        // empty.
        if (size == 0) {
            delete_num.setVisibility(View.INVISIBLE);
        } else {
            delete_num.setVisibility(View.VISIBLE);
        }
        view_num.setText(input);
    }


    @Override
    protected int getTitleBarType() {
        return 5;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_num) {
            if (inputContent.size() > 0) {
                inputContent.remove(inputContent.size() - 1);
                refresh();
            }
        } else if (v.getId() == R.id.one_clk) {
            // Digit keys add only while fewer than 12 digits are stored, so extra presses are
            // dropped without any notice.
            if (inputContent.size() < 12) {
                inputContent.add("1");
                refresh();
            }
        } else if (v.getId() == R.id.two_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("2");
                refresh();
            }
        } else if (v.getId() == R.id.three_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("3");
                refresh();
            }
        } else if (v.getId() == R.id.four_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("4");
                refresh();
            }
        } else if (v.getId() == R.id.five_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("5");
                refresh();
            }
        } else if (v.getId() == R.id.six_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("6");
                refresh();
            }
        } else if (v.getId() == R.id.seven_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("7");
                refresh();
            }
        } else if (v.getId() == R.id.eight_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("8");
                refresh();
            }
        } else if (v.getId() == R.id.nine_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("9");
                refresh();
            }
        } else if (v.getId() == R.id.clear_clk) {
            // Clear empties the whole code in one step, while delete drops only the last digit.
            inputContent.clear();
            refresh();

        } else if (v.getId() == R.id.zero_clk) {
            if (inputContent.size() < 12) {
                inputContent.add("0");
                refresh();
            }
        } else if (v.getId() == R.id.Verify_clk) {
            // Verify joins the digits without the display spaces; a code shorter than 12 digits,
            // such as 11 after one delete, fails checkInvalid and shows a toast instead of opening
            // the page.
            String input = "";
            for (int i = 0; i < inputContent.size(); i++) {
                input += inputContent.get(i);
            }
            if (checkInvalid(input)) {
                ToastManager.getInstance(this).showText("该券无效");
            } else {
                // This screen is not finished, so it stays under the result page and the user can
                // return to check another code.
                Intent i = new Intent(this, WebNextAct.class);
                i.putExtra(WebNextAct.EXTRA_URL, WebUrl.getVerifyUrl(this, input));
                i.putExtra(WebNextAct.EXTRA_TITLE, "验证结果");
                startActivity(i);
            }

        }
    }

    @Override
    protected void onNext() {
        super.onNext();
        Intent i = new Intent(this, CaptureActivity.class);
        // The request code 12 is not checked on return; onActivityResult reacts to the result code
        // alone.
        startActivityForResult(i, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CaptureActivity.RESULT_CODE is the result code that is treated as a scan which carries a
        // code in CaptureActivity.EXTRA_RESULT; any other result is ignored.
        if (resultCode == CaptureActivity.RESULT_CODE) {
            // The scanned text gets the same 12-digit rule as a typed code, and a null result
            // counts as invalid.
            String result = data.getStringExtra(CaptureActivity.EXTRA_RESULT);
            if (checkInvalid(result)) {
                ToastManager.getInstance(this).showText("该券无效");
            } else {
                Intent i = new Intent(this, WebNextAct.class);
                i.putExtra(WebNextAct.EXTRA_URL, WebUrl.getVerifyUrl(this, result));
                i.putExtra(WebNextAct.EXTRA_TITLE, "验证结果");
                startActivity(i);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // A valid code is exactly 12 digits.
    private boolean checkInvalid(String code) {
        // Returns true when the code fails, so callers open the page only on false; null and any
        // length other than 12 fail before a single character is read.
        if (code == null || code.length() != 12) {
            return true;
        }
        // Walks from the last character to the first and reports invalid at the first non-digit,
        // so "12345678901a" fails on its first check.
        for (int i = code.length(); --i >= 0; ) {
            if (Character.isDigit(code.charAt(i))) {
                continue;
            }
            return true;
        }
        return false;
    }
}
