/*
 * Fills the whole screen with one ImageView and has Picasso load the image URL passed in the "src"
 * extra.
 */
package com.free.save;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows the image URL of the extra "src". */
public class dimageview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // Picasso loads off the main thread and sets the image into the view once it arrives.
        Picasso.with(this).load(getIntent().getStringExtra("src")).into(imageView);
    }
}
