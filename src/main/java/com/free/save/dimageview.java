package com.free.save;

import android.os.Bundle;
import android.widget.ImageView;

/** Shows the image URL of the extra "src". */
public class dimageview extends android.support.v7.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        d.d.a.F.a(this).b(getIntent().getStringExtra("src")).a(imageView);
    }
}
