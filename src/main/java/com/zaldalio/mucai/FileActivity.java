package com.zaldalio.mucai;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * 导出的文件：打开或分享
 */
public class FileActivity extends BaseActivity implements View.OnClickListener {
    private static final String MIME_XLS = "application/vnd.ms-excel";
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        mFile = new File(getIntent().getStringExtra("URL"));
        ((TextView) findViewById(R.id.title)).setText("导出文件");
        ((TextView) findViewById(R.id.file_name)).setText(mFile.getName());
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.file_open).setOnClickListener(this);
        findViewById(R.id.file_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.file_open) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(mFile), MIME_XLS);
            startActivity(Intent.createChooser(intent, "打开方式"));
        } else if (id == R.id.file_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(MIME_XLS);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mFile));
            startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
