/*
 * Country record whose identity is its ISO code alone: the setter upper-cases the code, and equals
 * and hashCode both rely on that stored form.
 */
package com.android.chinlingo.activity.account.country;

public class Country {
    private String name;
    private String iso;
    private int dialCode;

    public Country(String name, String iso, int dialCode) {
        setName(name);
        setIso(iso);
        setDialCode(dialCode);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        // Upper-casing here makes "cn" and "CN" the same key for equals and hashCode. A null iso
        // throws NullPointerException, including when it comes through the constructor.
        this.iso = iso.toUpperCase();
    }

    public int getDialCode() {
        return dialCode;
    }

    public void setDialCode(int dialCode) {
        this.dialCode = dialCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Name and dial code play no part, so two entries that share an ISO code are equal even
        // when their dial codes differ.
        return obj instanceof Country &&
                ((Country) obj).getIso().toUpperCase().equals(getIso().toUpperCase());
    }

    @Override
    public int hashCode() {
        // Equal countries have the same iso, which is stored upper-cased.
        return getIso().hashCode();
    }

    @Override
    public String toString() {
        return "Name: " + getName() + " Iso: " + getIso() + " DialCode: " + getDialCode();
    }
}
