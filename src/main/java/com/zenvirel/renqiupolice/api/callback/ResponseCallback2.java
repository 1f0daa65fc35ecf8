package com.zenvirel.renqiupolice.api.callback;

import com.alibaba.fastjson.JSON;
import com.zenvirel.renqiupolice.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the body with fastjson into the type argument the subclass gives (a model, Result&lt;X&gt;,
 * List&lt;X&gt;, JSONObject...). A body that does not parse into it is reported to onError.
 */
public abstract class ResponseCallback2<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // responseType keeps the nested type arguments, so Result<List<X>> fills its list with X
        // objects, not untyped JSON objects.
        T result = JSON.parseObject(body, responseType());
        // An empty body, or one that parses to null, is reported through onError, not delivered as
        // null.
        if (result == null) {
            throw new IllegalStateException("empty answer");
        }
        return result;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.e(e == null ? "request failed" : String.valueOf(e));
    }

    /** The type argument given to this callback class by the subclass (or a class above it). */
    protected Type responseType() {
        // This climbs the class chain to the first superclass whose first type argument is
        // concrete. For an anonymous `new CommonResponseCallback<Result<List<AuthorityConfig>>>()
        // {}`, that is Result<List<AuthorityConfig>>. A class that only passes on its own T is
        // skipped. Type arguments written only at `new` without a subclass are erased and are not
        // seen here.
        Class<?> type = getClass();
        while (type != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof TypeVariable)) {
                    return argument;
                }
            }
            type = type.getSuperclass();
        }
        // No concrete type anywhere above: the body is parsed without a target type.
        return Object.class;
    }
}
