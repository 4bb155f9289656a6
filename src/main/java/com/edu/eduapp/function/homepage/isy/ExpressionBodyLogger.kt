package com.edu.eduapp.function.homepage.isy

import com.edu.eduapp.LogUtil
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes HTTP log lines through LogUtil, tagged with the expression's class.
 */
internal class ExpressionBodyLogger(private val expression: ISYExpression) : HttpLoggingInterceptor.Logger {
    /**
     * Every line is logged at error level with a "body = " prefix.
     */
    override fun log(message: String) {
        LogUtil.e(expression.javaClass, "body = $message")
    }
}
