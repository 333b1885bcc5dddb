/*
 * Holds a username, a password and a prefix index, set together by the constructor and kept in
 * public mutable fields.
 */
package com.zendeto.androidlelibrary.config;

public class HarborCredentials {

    public String Username = null;
    public String Password = null;
    public int Prefix_Index = 0;

    public HarborCredentials(String Username, String Password, int Prefix_Index) {
        this.Username = Username;
        this.Password = Password;
        this.Prefix_Index = Prefix_Index;
    }
}
