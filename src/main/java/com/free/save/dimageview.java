package com.free.save;

import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows the image URL of the extra "src". */
public class dimageview extends android.support.v7.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        Picasso.with(this).load(getIntent().getStringExtra("src")).into(imageView);
    }
}
