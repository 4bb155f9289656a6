package com.edu.eduapp.function.homepage.work.api

/** foundUser/foundConfig's result: the workbench columns and its configuration. */
class HHConfigBean {
    var columnConfig: List<WorkBean>? = null
    var config: Config = Config()

    class Config {
        var name: String = ""
        var alertConfigJson: AlertConfig = AlertConfig()
    }

    /** Texts shown when there are no columns. */
    class AlertConfig {
        var no_colunm: String = ""
        var no_useful_colunm: String = ""
    }
}
