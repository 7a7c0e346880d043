/*
 * Holds fixed strings read through getValue: service endpoints, the success code, setting keys,
 * format patterns, ticket file name parts and screen titles. Every value is set once when the enum
 * class initializes, so URL_WCF reads its system property a single time and a later change to that
 * property is ignored.
 */
package com.TalreMex.android.enumerators;

public enum Configurations {
	// the setting talremex.url.wcf points the client at another host, such as this machine
	URL_WCF(System.getProperty("talremex.url.wcf", "https://203.0.113.10:54640/wsMobile.svc/")),
	URL_REST("https://app.example:54635/wsservice.asmx"),
	URL_HOST("app.example:54635"),
	SUCCESSFUL_CODE("00"), CURRENT_BRANDS_KEY("current.brands"),
	CONFIG_ID("talremex_android"),
	SERVICE_VERIFICATION_CODE("services.verification.codes"),
	SERVICE_VERIFICATION_CODE_PLUS("services.verification.codes.plus"),
	ERROR_PREFIX("Error_"), ERROR_NUM("Error #"),
	/**
	 * FORMAT_CURRENCY always prints two decimals, so 1234.5 becomes 1,234.50.
	 */
	FORMAT_CURRENCY("###,##0.00"), POST("POST"),
	CONTENT_TYPE("Content-Type"), APP_JSON("application/json"),
	UTF8("UTF-8"),
	Ticket_TAE_("Ticket_TAE_"),
	Ticket_Servicios_("Ticket_Servicios_"),
	Ticket_Televia_("Ticket_Televia_"),
	App_Name("TalreMex"),
	App_Name_Login("Inicio"),
	App_Name_Topup("Tiempo Aire Electr\u00f3nico"),
	App_Name_Billpayment("Pago de Servicios"),
	App_Name_Tvia("Televia"),
	App_Name_Lottery("Loteria"),
	App_Name_Bonitacard("Bonita Card"),
	App_Name_Main("TalreMex"),
	GMail_Sender("GMail_Sender"),
	GMail_Password("GMail_Password"),
	GMail_Message("GMail_Message"),
	GMail_Subject("GMail_Subject"),
	TicketFileExt(".png"),
	/**
	 * This pattern drops trailing zero decimals and appends a space, so 1234.5 becomes "1,234.5 ".
	 */
	DecimalFormat("###,###.## "),
	Strace_Port("0"),
	Product_Type("1"),
	Credit_Status("true"),
	ZeroMoneys("0.00"),
	
	/**
	 * PhoneFormat takes three strings in order, so "55", "1234", "5678" gives "(55) 1234-5678".
	 */
	PhoneFormat("(%s) %s-%s"),
	File_Name("talreMex"),
	Config_Email("config.email.user"),
	Config_Password("config.email.password"),
	Config_Email_Subject("config.email.subject"),
	Config_Email_Message("config.email.message"),
	config_TalreMexBT_ID("config.TalreMexBT_ID");
	
	private final String value;

	private Configurations(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
