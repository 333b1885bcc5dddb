/*
 * Holds a default password and five group passwords and lets Android pass them between components
 * as a Parcelable. writeToParcel writes the six strings in one fixed order, and the Parcel
 * constructor, called through CREATOR when unparceling, reads them back in that same order. The
 * accessors are plain get and set pairs with no checks.
 */
package com.zendeto.androidlelibrary.ifsa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordModel implements Parcelable {

    /*
    * Private Fields
    * */
    private String defaultPassword;
    private String passwordGroupOne;
    private String passwordGroupTwo;
    private String passwordGroupThree;
    private String passwordGroupFour;
    private String passwordGroupFive;


    public PasswordModel() {
    }

    /**
     * Reads must follow the exact order of writeToParcel; adding a field means adding it at the
     * same position in both, or values land in the wrong fields.
     */
    protected PasswordModel(Parcel in) {
        defaultPassword = in.readString();
        passwordGroupOne = in.readString();
        passwordGroupTwo = in.readString();
        passwordGroupThree = in.readString();
        passwordGroupFour = in.readString();
        passwordGroupFive = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<PasswordModel> CREATOR = new Creator<PasswordModel>() {
        @Override
        public PasswordModel createFromParcel(Parcel in) {
            return new PasswordModel(in);
        }

        @Override
        public PasswordModel[] newArray(int size) {
            return new PasswordModel[size];
        }
    };

    public String getDefaultPassword() {
        return defaultPassword;
    }

    public void setDefaultPassword(String defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public String getPasswordGroupOne() {
        return passwordGroupOne;
    }

    public void setPasswordGroupOne(String passwordGroupOne) {
        this.passwordGroupOne = passwordGroupOne;
    }

    public String getPasswordGroupTwo() {
        return passwordGroupTwo;
    }

    public void setPasswordGroupTwo(String passwordGroupTwo) {
        this.passwordGroupTwo = passwordGroupTwo;
    }

    public String getPasswordGroupThree() {
        return passwordGroupThree;
    }

    public void setPasswordGroupThree(String passwordGroupThree) {
        this.passwordGroupThree = passwordGroupThree;
    }

    public String getPasswordGroupFour() {
        return passwordGroupFour;
    }

    public void setPasswordGroupFour(String passwordGroupFour) {
        this.passwordGroupFour = passwordGroupFour;
    }

    public String getPasswordGroupFive() {
        return passwordGroupFive;
    }

    public void setPasswordGroupFive(String passwordGroupFive) {
        this.passwordGroupFive = passwordGroupFive;
    }


    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed; writeString records them and readString gives back null.
        dest.writeString(defaultPassword);
        dest.writeString(passwordGroupOne);
        dest.writeString(passwordGroupTwo);
        dest.writeString(passwordGroupThree);
        dest.writeString(passwordGroupFour);
        dest.writeString(passwordGroupFive);
    }
}
