package dordarel.com.wedraw.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewCuadrada extends AppCompatImageView {
    public ImageViewCuadrada(Context context) {
        super(context);
    }

    public ImageViewCuadrada(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCuadrada(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width spec is passed as the height too, so a width measured at 300 px gives a 300 px
     * square. The height from the layout is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // El alto toma la misma medida que el ancho para que la imagen sea cuadrada
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
