/*
 * Pairs app pages that have no content of their own with a page pid and a human-readable
 * Portuguese title for analytics. The pid is the machine key and the title is shown text.
 */
package com.telsano.sydaro.analytics

@Suppress("unused")
internal enum class AnalyticsCustomPages(val page_pid: String, val page_title: String) {

	PAGE_LOGIN("page_login", "Login"),
	PAGE_REGISTER("page_register", "Cadastro"),
	PAGE_MY_ACCOUNT("page_my_account", "Minha Conta"),
	/**
	 * This and the next entry reuse the my-account pid and differ only by title, so the pid alone
	 * does not tell these three pages apart.
	 */
	PAGE_MY_ACCOUNT_EDIT("page_my_account", "Minha Conta - Editar Dados"),
	PAGE_MY_ACCOUNT_FORGOT_PASSWORD("page_my_account", "Minha Conta - Esqueci Minha Senha"),
	PAGE_FORGOT_PASSWORD("page_forgot_password", "Esqueci Minha Senha"),
	PAGE_HELP("page_help", "Ajuda"),
	PAGE_HELP_CONTACT("page_help_contact", "Fale Conosco"),
	PAGE_INFO_USER_TERMS("page_info_user_terms", "Termos de Uso"),
	PAGE_INFO_PRIVACY("page_info_privacy", "Termos de Privacidade"),
	PAGE_INFO_EDITORIAL_PRINCIPLES("page_info_editorial_principles", "Princípios Editoriais"),
	PAGE_SEARCH("page_search", "Busca");
}
