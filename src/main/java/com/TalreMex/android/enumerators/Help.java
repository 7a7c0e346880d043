/*
 * Maps each constant, named in lowercase without accents or spaces, to a help image file name and
 * its drawable resource id. drawableOf turns display text into a constant name by splitting
 * accented letters, deleting their marks and deleting whitespace, then resolves it with valueOf
 * and returns the stored id. getValue exposes the file name, which drawableOf never reads.
 */
package com.TalreMex.android.enumerators;

import com.TalreMex.android.R;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum Help
{
	abccapital("abc_capital_help.png", R.drawable.abc_capital_help),
	adt("adt_help.png", R.drawable.adt_help),
	aguadeaguascalientesproactiva("agua_de_aguascalientes_proactiva_help.png", R.drawable.agua_de_aguascalientes_proactiva_help),
	aguadeoaxacaadosapaco("agua_de_oaxaca_adosapaco_help.png", R.drawable.agua_de_oaxaca_adosapaco_help),
	aguadequintanarooaguakan("agua_de_quintana_roo_aguakan_help.png",R.drawable.agua_de_quintana_roo_aguakan_help),
	aguadesalamancacmapas("agua_de_salamanca_cmapas_help.png", R.drawable.agua_de_salamanca_cmapas_help),
	aguasydrenajedemonterrey("aguas_y_drenaje_de_monterrey_help.png", R.drawable.aguas_y_drenaje_de_monterrey_help),
	axtel("axtel_help.png", R.drawable.axtel_help),
	cablemas("cablemas_help.png", R.drawable.cablemas_help),
	cablevisionmonterreymultimedios("cablevision_monterrey_multimedios_help.png", R.drawable.cablevision_monterrey_multimedios_help),
	cablevisionsaltillomultimedios("cablevision_saltillo_multimedios_help.png", R.drawable.cablevision_saltillo_multimedios_help),
	cfe("cfe_help.png", R.drawable.cfe_help),
	creditoinmobiliario("credito_inmobiliario_help.png", R.drawable.credito_inmobiliario_help),
	dish("dish_help.png", R.drawable.dish_help),
	ecogas("ecogas_help.png", R.drawable.ecogas_help),
	estrellasbs("estrellas_bs_help.png", R.drawable.estrellas_bs_help),
	fundaciondonde("fundacion_donde_help.png", R.drawable.fundacion_donde_help),
	gasnaturaldemexico("gas_natural_de_mexico_help.png", R.drawable.gas_natural_de_mexico_help),
	gobiernodechihuahua("gobierno_de_chihuahua_help.png", R.drawable.gobierno_de_chihuahua_help),
	gobiernodelestadomex("gobierno_del_estado_mex_help.png", R.drawable.gobierno_del_estado_mex_help),
	infonavit("infonavit_help.png", R.drawable.infonavit_help),
	iusacell("iusacell_help.png", R.drawable.iusacell_help),
	jumapa("jumapa_help.png", R.drawable.jumapa_help),
	maxcom("maxcom_help.png", R.drawable.maxcom_help),
	megacable("megacable_help.png", R.drawable.megacable_help),
	panteonsanfrancisco("panteon_san_francisco_help.png", R.drawable.panteon_san_francisco_help),
	rednovo("rednovo_help.png", R.drawable.rednovo_help),
	siapa("siapa_help.png", R.drawable.siapa_help),
	sky("sky_help.png", R.drawable.sky_help),
	solfi("solfi_help.png", R.drawable.solfi_help),
	telefonicamovistar("telefonica_movistar_help.png", R.drawable.telefonica_movistar_help),
	telmex("telmex_help.png", R.drawable.telmex_help),
	telnor("telnor_help.png", R.drawable.telnor_help),
	timelife("time_life_help.png", R.drawable.time_life_help);

	private final String value;
	/**
	 * code holds the R.drawable id, the int that drawableOf hands back.
	 */
	private final int code;

	private Help(String value, int code)
	{
		this.value = value;
		this.code = code;
	}
	
	// Strips diacritics and spaces from the text and returns the drawable of the matching constant
	public static int drawableOf(String text)
	{
		// trim drops outer whitespace, and NFD splits letters such as é into e plus a separate
		// combining accent, which the next pattern can then remove.
		String value = Normalizer.normalize(text.trim(), Normalizer.Form.NFD);
        // The pattern is compiled again on every call.
        Matcher matcher = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(value);
        // Blank_Space_Regx and Empty are literal Labels entries, so this deletes every inner
        // whitespace character without a remote lookup; for example "crédito inmobiliario" ends up
        // as "creditoinmobiliario".
        value = matcher.replaceAll("").replaceAll(Labels.Blank_Space_Regx.getValue(), Labels.Empty.getValue());
		// valueOf is case-sensitive and nothing here lowercases, so "Crédito Inmobiliario" throws
		// IllegalArgumentException, as does any text with no matching constant; null text fails
		// earlier at trim.
		return valueOf(value).getCode();
	}

	public final int getCode() {
		return code;
	}
	
	public final String getValue()
	{
		return value;
	}
}
