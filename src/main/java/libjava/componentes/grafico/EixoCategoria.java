package libjava.componentes.grafico;

import org.jfree.chart.axis.CategoryAxis;

/**
 * Category axis whose request for vertical labels is accepted and ignored, so callers keep default
 * label orientation.
 */
public class EixoCategoria extends CategoryAxis
{
	public EixoCategoria (String p_Titulo)
	{
		super (p_Titulo);
	}
	
	// Sem efeito: a orientação dos rótulos não é alterada
	public void setVerticalCategoryLabels(boolean p_Valor) 
	{
	}
}
