/*
 * Shows one stored camera image at a time and lets the user step backward and forward through
 * numbered files. The shared picIndex is the only state: showImage reads it, and the next and
 * previous handlers change it before calling showImage again. After each display, each button is
 * enabled only when the neighbouring file exists on disk.
 */
package com.melretia.ifsasampleappandroid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melretia.ifsasampleappandroid.databinding.ActivityViewImageBinding;
import com.zendeto.androidlelibrary.config.SPreferences;

import java.io.File;

public class IFSAImageActivity extends AppCompatActivity {

    private ActivityViewImageBinding binding;
    /**
     * Starts at 1, so camera_1.jpg is the first file looked up.
     */
    private int picIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_image);

        setSupportActionBar(binding.toolBar.toolbar);
        binding.toolBar.txtTitle.setText("View Image");
        setTitle("");

        showImage();

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextImage();
            }
        });

        binding.btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevImage();
            }
        });

    }

    /**
     * For counter 3 this resolves to camera_3.jpg inside the configured storage path.
     */
    private File getFile(int counter){
        return new File(SPreferences.getStoragePath(getApplicationContext()),
                "camera_"+ Integer.toString(counter) +".jpg");
    }

    public void showImage(){
        File imgFile = getFile(picIndex);

        // If the file is missing, the view keeps whatever bitmap it showed before.
        if(imgFile.exists()){
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            binding.imgMainImage.setImageBitmap(myBitmap);
        }

        // With picIndex 1, Previous is enabled only if camera_0.jpg exists, and Next only if
        // camera_2.jpg exists.
        binding.btnPrevious.setEnabled(getFile(picIndex - 1).exists());
        binding.btnNext.setEnabled(getFile(picIndex + 1).exists());
    }

    public void showNextImage(){
        picIndex = picIndex + 1;
        showImage();
    }

    public void showPrevImage(){
        if(picIndex > 0){
            picIndex = picIndex - 1;
            showImage();
        }
    }
}
