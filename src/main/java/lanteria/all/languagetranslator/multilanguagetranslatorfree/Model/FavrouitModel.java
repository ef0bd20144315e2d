/*
 * Holds one saved translation row, filled by DBManager's query methods and read back through
 * getters. The same type serves recent, favourite and dictionary rows. Each reader sets only the
 * fields its table provides, and the rest keep Java defaults: 0 for ints, null for strings.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Model;

public class FavrouitModel {

    /**
     * status mirrors tbl_favrouit's status column, where 1 marks a dictionary row. fvrtid holds
     * the recent table's fvrtid column or the favourites table's column 11.
     */
    int id,status,fvrtid;
    String meaning,flang,fcode,scode,slng,word,flocale,slocale;
    /**
     * Ints read from the Fimg and Simg columns, which the insert methods fill from their two flag
     * arguments.
     */
    int Fimg,Simg;

    public int getFimg() {
        return Fimg;
    }

    public void setFimg(int fimg) {
        Fimg = fimg;
    }

    public int getSimg() {
        return Simg;
    }

    public void setSimg(int simg) {
        Simg = simg;
    }

    public String getSlng() {
        return slng;
    }

    public void setSlng(String slng) {
        this.slng = slng;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getFvrtid() {
        return fvrtid;
    }

    public void setFvrtid(int fvrtid) {
        this.fvrtid = fvrtid;
    }

    public int getStatus() {
        return status;
    }

    public String getFlang() {
        return flang;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getFlocale() {
        return flocale;
    }

    public void setFlocale(String flocale) {
        this.flocale = flocale;
    }

    public String getSlocale() {
        return slocale;
    }

    public void setSlocale(String slocale) {
        this.slocale = slocale;
    }

    public void setFlang(String flang) {
        this.flang = flang;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
