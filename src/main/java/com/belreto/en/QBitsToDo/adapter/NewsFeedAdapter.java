/*
 * Shows NewsItem entries as cards with title, message and a picture. Pictures are loaded with
 * Picasso, or a default section image is used when the item has no image URL. Tapping a card runs
 * NewsClickListener with the holder, context and news item. The holder's showWebDialog opens a URL
 * in a full-screen dialog holding a WebView. NewsWebViewClient keeps any further link navigation
 * inside that WebView.
 */
package com.belreto.en.QBitsToDo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.tigres.model.NewsItem;
import com.belreto.qbitsapp.todo.monarchleaders.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.NewsFeedViewHolder> {

    Context context;
    List<NewsItem> newsList;

    public class NewsFeedViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView message;
        public ImageView image;
        private LinearLayout layout;

        public NewsFeedViewHolder(View view){
            super(view);
            title = view.findViewById(R.id.txt_titulo_news);
            message = view.findViewById(R.id.txt_news);
            image = view.findViewById(R.id.img_news);
            layout = view.findViewById(R.id.layout_newsfeed);
        }

        /**
         * Any exception in here is caught and ignored, so the steps after it are skipped for that
         * row, including the click listener.
         */
        public void bind(NewsItem news, Context context) {
            try{
                title.setText(news.getTitle());
                message.setText(news.getMessage());

                // An empty URL sets the default drawable at once, with no request. Otherwise
                // icos_phpicture shows while Picasso loads and seccion_default replaces it if
                // loading fails.
                if(news.getImageUrl().isEmpty()){
                    image.setImageResource(R.drawable.seccion_default);
                } else{
                    Picasso picasso = Picasso.with(context);
                    picasso.load(news.getImageUrl())
                            .error(R.drawable.seccion_default)
                            .placeholder(R.drawable.icos_phpicture)
                            .into(image);
                }

                layout.setOnClickListener(new NewsClickListener(this, context, news));

            } catch (Exception ex){
            }

        }

        /**
         * Opens the URL in a new Theme_Dialog dialog on each call; the dialog is not kept after it
         * is shown.
         */
        void showWebDialog(Context context, String url)
        {
            final Dialog dialog = new Dialog(context,R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_webview);
            WebView web = (WebView) dialog.findViewById(R.id.dialog_webview);
            // FAR zoom shows the page zoomed out, and the colour value 0 is fully transparent, so
            // the dialog theme shows behind the page.
            web.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            web.setBackgroundColor(0);
            web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            web.loadUrl(url);
            // Set after loadUrl, so it covers links followed from the first page onward.
            web.setWebViewClient(new NewsWebViewClient());

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the window's current attributes keeps them all, and only width and height
            // are overwritten to fill the screen.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(layoutParams);
            // The slide animation applies to showing and hiding this dialog's window.
            dialog.getWindow().setWindowAnimations(R.style.CustomAnimations_slide);
            dialog.show();
        }

        private class NewsWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        }

    }

    public NewsFeedAdapter(Context context, List<NewsItem> newsItems){
        this.context = context;
        this.newsList = newsItems;
    }

    @Override
    public void onBindViewHolder(NewsFeedViewHolder newsFeedViewHolder, int i) {
        newsFeedViewHolder.bind(this.newsList.get(i), context);
    }

    @Override
    public NewsFeedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_news, viewGroup, false);

        return new NewsFeedViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return this.newsList.size();
    }
}
