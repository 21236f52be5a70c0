// Stand-in for the PdfViewPager library (not served by any registry), kept small: one page per PDF
// page, rendered with android.graphics.pdf.PdfRenderer into an ImageView; where PdfRenderer cannot
// open the file (e.g. under Robolectric, which has no PDF engine), Apache PDFBox reads and draws it.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Turns a PDF file into ViewPager pages. The constructor resolves the path and tries PdfRenderer
 * first; if that fails it closes the descriptor and loads the file with PDFBox instead, and if
 * that also fails there are zero pages. instantiateItem draws the requested page at screen width
 * with whichever engine opened the file. close releases whichever of the renderer, descriptor and
 * PDFBox document are open.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private PDDocument document;
    private final int pageCount;

    /** A relative pdfPath is taken as a file name under the cache directory. */
    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        int count;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            count = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            renderer = null;
            closeDescriptor();
            count = openWithPdfBox(file);
        }
        pageCount = count;
    }

    private int openWithPdfBox(File file) {
        try {
            document = Loader.loadPDF(file);
            return document.getNumberOfPages();
        } catch (IOException e) {
            return 0; // not a PDF: no pages
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // rendered at screen width
        int width = Math.max(1, context.getResources().getDisplayMetrics().widthPixels);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(renderer != null ? renderPage(position, width) : drawWithPdfBox(position, width));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    private Bitmap renderPage(int position, int width) {
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    private Bitmap drawWithPdfBox(int position, int width) {
        try {
            float scale = width / document.getPage(position).getMediaBox().getWidth();
            BufferedImage image = new PDFRenderer(document).renderImage(position, scale);
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        closeDescriptor();
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
        }
    }

    private void closeDescriptor() {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }
}
