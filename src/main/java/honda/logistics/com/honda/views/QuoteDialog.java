/*
 * Bottom sheet for entering a quote price. The caller supplies the close and quote click handlers
 * and decides what happens, including dismissing the dialog and reading getPrice. show re-applies
 * the bottom, full-width layout and requests the soft keyboard each time.
 */
package honda.logistics.com.honda.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import honda.logistics.com.honda.R;

/**
 * 底部的报价对话框
 */

public class QuoteDialog extends Dialog {

    // 控件区
    private EditText priceInput;

    // 事件区
    private View.OnClickListener quoteListener;
    private View.OnClickListener closeListener;


    /**
     * Both handlers are attached in setupViews during onCreate; a null one leaves its button with
     * no action.
     */
    public QuoteDialog(@NonNull Context context, View.OnClickListener closeListener, View.OnClickListener quoteListener) {
        super(context, R.style.Transparent_NoTitle);
        this.quoteListener = quoteListener;
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    private void setupViews() {
        setContentView(R.layout.dialog_quote);

        ImageView btnClose = findViewById(R.id.btn_close);
        priceInput = findViewById(R.id.et_price);
        TextView btnQuote = findViewById(R.id.btn_quote);

        btnClose.setOnClickListener(closeListener);
        btnQuote.setOnClickListener(quoteListener);
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show, on every show.
        if (getWindow() != null) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
            // Asks for the soft keyboard to open when the dialog window takes focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * priceInput is bound in onCreate, which runs on the first show, so call this only after that;
     * clearPrice guards the same case with a null check.
     */
    public String getPrice() {
        return priceInput.getText().toString();
    }

    public void clearPrice() {
        if (priceInput != null) {
            priceInput.setText("");
        }
    }
}
