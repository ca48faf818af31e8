package app.backup;

import java.util.Set;

import mvp.BaseView;

public interface AppManagerPresenterInterface extends BaseView {

    void close();

    void showPackageName(String pkg);

    /**
     * Selected and hidden package names are passed as sets, so duplicates collapse.
     */
    void setSelectedPackages(Set<String> selectedApps);

    void setHiddenPackages(Set<String> hiddenApps);

    void showError(String message);

    void showDialog();
}
