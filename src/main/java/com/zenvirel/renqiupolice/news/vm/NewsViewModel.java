/*
 * Supplies news lists as LiveData, creating a new holder for each request. Depending on the flag
 * set through setTestData, getNews either queries the test server and maps its entries to
 * NewsBean, or posts page and type to the news list endpoint. In both cases the LiveData receives
 * the list on success and null on an error or an unsuccessful response, so observers read null as
 * failure.
 */
package com.zenvirel.renqiupolice.news.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.news.model.NewsBean;
import com.zenvirel.renqiupolice.news.model.TestNewsBean;
import com.zenvirel.renqiupolice.news.model.TestNewsResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsViewModel extends AndroidViewModel {

    /**
     * Chooses the backend for getNews. It is false by default, so the news list endpoint is used
     * unless setTestData(true) is called.
     */
    private boolean testData;

    public NewsViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTestData(boolean testData) {
        this.testData = testData;
    }

    public LiveData<List<NewsBean>> getNews(String type, int page) {
        // Returned at once and filled later by the callback, so it holds no value until the
        // request completes.
        MutableLiveData<List<NewsBean>> data = new MutableLiveData<>();

        if (testData) {
            OkHttpUtils.get()
                    .url(ApiConfig.NEWS_TEST_SERVER + "/" + type + "/?key=YOUR_API_KEY&num=10&page=" + page)
                    .build()
                    .execute(new ResponseCallback2<TestNewsResult>() {
                        @Override
                        public void onResponse(TestNewsResult response, int id) {
                            // Any code other than 200 is reported as null, the same as a network
                            // error.
                            if (response.getCode() != 200) {
                                data.setValue(null);
                                return;
                            }

                            // Converts each test entry field by field, in order, into a list
                            // presized to the entry count.
                            List<NewsBean> list = new ArrayList<>(response.getNewslist().size());
                            for (TestNewsBean bean : response.getNewslist()) {
                                list.add(new NewsBean(bean.getTitle(), bean.getPicUrl(), bean.getUrl(),
                                        bean.getDescription(), bean.getCtime()));
                            }
                            data.setValue(list);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            data.setValue(null);
                        }
                    });
            // Returning here keeps the real endpoint from also being queried.
            return data;
        }

        OkHttpUtils.postString()
                .url(ApiConfig.NEWS_LIST)
                .addParams("pageNum", String.valueOf(page))
                .addParams("articleTypeIdCode", type)
                .build()
                .execute(new ResponseCallback2<Result<List<NewsBean>>>() {

                    @Override
                    public void onResponse(Result<List<NewsBean>> response, int id) {
                        if (!response.success()) {
                            data.setValue(null);
                            return;
                        }

                        // The data is passed on unchanged. The fragment shows an empty first page
                        // as its empty state.
                        data.setValue(response.data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        data.setValue(null);
                    }
                });

        return data;
    }

}
