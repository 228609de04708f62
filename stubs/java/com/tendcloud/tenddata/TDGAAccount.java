// Stand-in for the analytics SDK: the player's account, whose values it logs and keeps.
package com.tendcloud.tenddata;

public class TDGAAccount {
    private final String accountId;

    public enum Gender {
        MALE, FEMALE
    }

    public enum AccountType {
        ANONYMOUS, REGISTERED, THIRD_PARTY
    }

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.record("setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        set("level", level);
    }

    public void setGameServer(String gameServer) {
        set("gameServer", gameServer);
    }

    public void setAccountName(String accountName) {
        set("accountName", accountName);
    }

    public void setGender(Gender gender) {
        set("gender", gender);
    }

    public void setAge(int age) {
        set("age", age);
    }

    public void setAccountType(AccountType accountType) {
        set("accountType", accountType);
    }

    /**
     * Only records a line through TalkingDataGA; the account object itself keeps no values.
     */
    private void set(String key, Object value) {
        TalkingDataGA.record("account " + accountId + " " + key + "=" + value);
    }
}
