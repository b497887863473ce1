/*
 * Alert dialog with a title and an inflated download view showing a progress bar, a percentage
 * with two decimals and an integer "n / 100" count. setProgress treats any value of 100 or more as
 * finished and shows the completion text.
 */
package honda.logistics.com.honda.update;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import honda.logistics.com.honda.R;

import java.util.Locale;

public class ProgressDialog extends android.support.v7.app.AlertDialog {

    private ProgressBar progressBar;
    private TextView tipText;
    private TextView progressText;

    public ProgressDialog(@NonNull Context context, String title) {
        super(context);
        setTitle(title);
        initViews();
    }

    private void initViews() {

        // Inflated without a parent, then set as the dialog's body before it is shown.
        View v = getLayoutInflater().inflate(R.layout.view_downloading, null, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        tipText = (TextView) v.findViewById(R.id.tv_loading_tip);
        progressText = (TextView) v.findViewById(R.id.tv_loading_pro);
        setView(v);
    }

    public void setProgress(float progress) {
        if (progress >= 100) {
            progressBar.setProgress(100);

            tipText.setText("下载完成");
            progressText.setText("100 / 100");
        } else {
            // The casts truncate, so 99.9 gives bar 99, tip 99.90% and count 99 / 100.
            progressBar.setProgress((int) progress);
            tipText.setText(String.format(Locale.getDefault(), "%.2f%%", progress));
            progressText.setText((int) progress + " / 100");
        }

    }
}
