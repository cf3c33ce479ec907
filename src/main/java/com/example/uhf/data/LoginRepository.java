/*
 * Keeps the logged-in user in memory in front of a LoginDataSource. login delegates to the source
 * and records the user only when the result is a Result.Success. logout clears the user and then
 * tells the source. The repository is a singleton created on the first getInstance call.
 */
package com.example.uhf.data;

import com.example.uhf.data.model.LoggedInUser;

public class LoginRepository {

    private static volatile LoginRepository instance;

    private LoginDataSource dataSource;

    private LoggedInUser user = null;

    // private constructor : singleton access
    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The dataSource argument is used only when the instance is first created; later calls return
     * the existing repository and ignore it.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    /**
     * Checks only this object's in-memory field, so it is false in a new process until login
     * succeeds again.
     */
    public boolean isLoggedIn() {
        return user != null;
    }

    public void logout() {
        user = null;
        dataSource.logout();
    }

    private void setLoggedInUser(LoggedInUser user) {
        this.user = user;
    }

    public Result<LoggedInUser> login(String username, String password) {
        // handle login
        Result<LoggedInUser> result = dataSource.login(username, password);
        // Any non-Success result leaves the previous user in place, so isLoggedIn keeps whatever
        // value it had before.
        if (result instanceof Result.Success) {
            LoggedInUser data = ((Result.Success<LoggedInUser>) result).getData();
            setLoggedInUser(data);
        }


        return result;
    }


}
