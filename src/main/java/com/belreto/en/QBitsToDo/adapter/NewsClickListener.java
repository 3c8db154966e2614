package com.belreto.en.QBitsToDo.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.QBitsToDo.tigres.model.NewsItem;

/**
 * Opens the tapped news entry's link in the full-screen web dialog of its row.
 */
class NewsClickListener implements View.OnClickListener {
    final NewsFeedAdapter.NewsFeedViewHolder holder;
    final Context context;
    final NewsItem news;

    NewsClickListener(NewsFeedAdapter.NewsFeedViewHolder holder, Context context, NewsItem news) {
        this.holder = holder;
        this.context = context;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        holder.showWebDialog(context, news.getUrl());
    }
}
