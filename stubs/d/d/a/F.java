package d.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Stand-in for the image loader: F.a(context).b(url).a(imageView) hands on to Picasso 2.5.2. */
public class F {
    private RequestCreator request;
    private final Picasso picasso;

    private F(Picasso picasso) {
        this.picasso = picasso;
    }

    public static F a(Context context) {
        return new F(Picasso.with(context));
    }

    // load
    public F b(String url) {
        request = picasso.load(url);
        return this;
    }

    // into
    public void a(ImageView target) {
        request.into(target);
    }
}
