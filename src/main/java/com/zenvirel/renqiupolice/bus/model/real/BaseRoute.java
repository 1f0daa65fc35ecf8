/*
 * Describes a route that Room stores in the Route table and that Android passes between components
 * as a Parcelable. RouteID is the primary key and starts as "-1", so the key is never null, even
 * after the no-argument constructor. DestinationName is marked @Ignore, so Room does not store it,
 * but it still travels in a Parcel.
 */
package com.zenvirel.renqiupolice.bus.model.real;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity(tableName = "Route")
public class BaseRoute implements Parcelable {
    @PrimaryKey
    @NonNull
    public String RouteID = "-1" ;                    //线路ID
    public String RouteName ;                            //线路名称
    @Ignore
    public String DestinationName ;                            //目的地

    /**
     * Reads the three strings in the same order writeToParcel writes them. Changing one order
     * without the other puts values into the wrong fields.
     */
    protected BaseRoute(Parcel in) {
        RouteID = in.readString();
        RouteName = in.readString();
        DestinationName = in.readString();
    }

    public static final Creator<BaseRoute> CREATOR = new Creator<BaseRoute>() {
        @Override
        public BaseRoute createFromParcel(Parcel in) {
            return new BaseRoute(in);
        }

        @Override
        public BaseRoute[] newArray(int size) {
            return new BaseRoute[size];
        }
    };

    /**
     * Leaves RouteID at "-1" and the name fields null.
     */
    public BaseRoute() {
    }

    public BaseRoute(@NonNull String routeID, String routeName, String destinationName) {
        RouteID = routeID;
        RouteName = routeName;
        DestinationName = destinationName;
    }

    public void setRouteID(String routeID) {
        RouteID = routeID;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeString(RouteID);
        dest.writeString(RouteName);
        dest.writeString(DestinationName);
    }
}
